/*
 * Success callback for the customer detail load: casts the value to CustomerDetail and passes it
 * to showInfo on the presenter's view, which is looked up at call time.
 */
package com.valrelix.saler.ui;

import rx.functions.Action1;
import unnamed.CustomerDetail;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserInfoView;

final class UserInfoSuccessHandler<T> implements Action1 {
    final UserInfoPresenter presenter;

    UserInfoSuccessHandler(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    @Override
    public final void call(Object o) {
        // A value of another type throws ClassCastException here.
        CustomerDetail customerDetail = (CustomerDetail) o;
        UserInfoView userInfoView = UserInfoPresenter.getView(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(customerDetail, "it");
        userInfoView.showInfo(customerDetail);
    }
}

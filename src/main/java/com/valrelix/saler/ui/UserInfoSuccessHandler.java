package com.valrelix.saler.ui;

import unnamed.Consumer;
import unnamed.CustomerDetail;
import unnamed.Intrinsics;
import unnamed.UserInfoView;

/**
 * Passes the loaded CustomerDetail to the presenter's view; any other item type throws
 * ClassCastException.
 */
final class UserInfoSuccessHandler<T> implements Consumer {
    final UserInfoPresenter presenter;

    UserInfoSuccessHandler(UserInfoPresenter userInfoPresenter) {
        this.presenter = userInfoPresenter;
    }

    @Override
    public final void accept(Object o) {
        CustomerDetail customerDetail = (CustomerDetail) o;
        UserInfoView userInfoView = UserInfoPresenter.getView(this.presenter);
        Intrinsics.checkExpressionValueIsNotNull(customerDetail, "it");
        userInfoView.showUserInfo(customerDetail);
    }
}

/*
 * Loads and updates one customer for UserInfoView. The customer id comes from the "id" fragment
 * argument, read once on first use. onPresenterReady requests the detail and lets
 * UserInfoSuccessHandler show it, and save sends the edited fields and calls onSubmitSuccess when
 * the request succeeds. Both requests also carry the signed-in user id, are bound to this
 * presenter's lifecycle and are tracked with the view's dispatcher, and each has its own error
 * logger.
 */
package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import unnamed.ApiClient;
import rx.functions.Action1;
import unnamed.CustomerInfoRequest;
import unnamed.CustomerInfoUpdateRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.ResultTransformer;
import unnamed.RxExtensions;
import unnamed.UserInfoView;
import unnamed.UserSession;

public final class UserInfoPresenter extends BasePresenter<UserInfoView> {
    // Property metadata for the lazily read "id" argument.
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfoPresenter.class), "id", "getId()J"))};
    private HashMap viewCache;
    /**
     * Evaluated on the first getUserId call; loading and saving then reuse the same customer id.
     */
    private final Lazy userIdLazy;

    /**
     * Static accessor that lets the callbacks reach the view at the time they run.
     */
    public static final UserInfoView getView(UserInfoPresenter userInfoPresenter) {
        return userInfoPresenter.getMvpView();
    }

    /**
     * Despite its name, this returns the customer id from the arguments, not the session user's
     * id.
     */
    private final long getUserId() {
        return ((Number) this.userIdLazy.getValue()).longValue();
    }

    public UserInfoPresenter() {
        final class UserIdArgument extends Lambda<Long> implements Function0<Long> {
            UserIdArgument() {
                super(0);
            }

            @Override
            public final Long invoke() {
                Bundle arguments = UserInfoPresenter.this.getArguments();
                if (arguments == null) {
                    // Missing arguments end in NullPointerException before any request is sent.
                    Intrinsics.throwNpe();
                }
                // Bundle.getLong yields 0 when "id" is absent.
                return Long.valueOf(arguments.getLong("id"));
            }
        }
        this.userIdLazy = LazyKt.lazy(new UserIdArgument());
    }

    @Override
    public final void onPresenterReady() {
        // id is the customer and userId the session user; the request takes the session user
        // first.
        long id = getUserId();
        long userId = UserSession.getUserId();
        Observable unwrapResult = ResultTransformer.unwrapResult(ApiClient.request(new CustomerInfoRequest(userId, id)));
        Intrinsics.checkExpressionValueIsNotNull(unwrapResult, "api.send<UserDetailRespo…)).responseWrapperLogic()");
        // On success UserInfoSuccessHandler calls showInfo; errors go to UserInfoErrorLogger.
        RxExtensions.track(unwrapResult.compose(RxExtensions.bindToLifecycle(this)).subscribe(new UserInfoSuccessHandler(this), UserInfoErrorLogger.instance), getMvpView().getDispatcher());
    }

    /**
     * date and originId may be null; each String must be non-null, otherwise it throws before any request
     * is sent.
     */
    public final void save(String username, Date date, Long originId, String address, String hospital, String family_name, String family_phone, String remark) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(hospital, "hospital");
        Intrinsics.checkParameterIsNotNull(family_name, "family_name");
        Intrinsics.checkParameterIsNotNull(family_phone, "family_phone");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        // The same lazily read customer id as in onPresenterReady, so a save always targets the
        // customer that was loaded.
        long id = getUserId();
        long userId = UserSession.getUserId();
        // The arguments follow the constructor order: session user, customer id, then the form
        // fields as received.
        Observable unwrapResult = ResultTransformer.unwrapResult(ApiClient.request(new CustomerInfoUpdateRequest(userId, id, username, date, originId, address, hospital, family_name, family_phone, remark)));
        Intrinsics.checkExpressionValueIsNotNull(unwrapResult, "api.send<BaseResponse>(C…)).responseWrapperLogic()");
        // Failures go to UserSaveErrorLogger, and onSubmitSuccess is not called for them.
        RxExtensions.track(unwrapResult.compose(RxExtensions.bindToLifecycle(this)).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                // A successful save tells the view; the sent values are not applied here.
                UserInfoPresenter.getView(UserInfoPresenter.this).onSubmitSuccess();
            }
        }, UserSaveErrorLogger.instance), getMvpView().getDispatcher());
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

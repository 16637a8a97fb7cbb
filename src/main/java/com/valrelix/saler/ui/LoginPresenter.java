/*
 * Drives the SMS-code login screen: it pre-fills the last stored phone, requests a code, and
 * checks phone plus code against the server. Both requests unwrap the response with
 * ResultTransformer, show loading through bindLoading, and hand the subscription to
 * RxExtensions.track with the view's dispatcher. A successful check saves a UserAccount to
 * UserSession before navigating, and any failure goes through handleError, which sends one
 * specific server message to registration instead of the generic handler.
 */
package com.valrelix.saler.ui;

import android.text.TextUtils;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;
import unnamed.ApiClient;
import unnamed.LoginView;
import unnamed.ResultTransformer;
import unnamed.RxExtensions;
import unnamed.SalerLoginInfo;
import unnamed.SmsCheckSalerRequest;
import unnamed.SmsLoginSalerRequest;
import unnamed.UserAccount;
import unnamed.UserSession;

public final class LoginPresenter extends BasePresenter<LoginView> {
    private HashMap viewCache;

    @Override public final void onPresenterReady() {
        String phone = UserSession.getPhone();
        // Only a non-empty stored phone is pushed to the view, so on a first launch the field
        // keeps whatever the layout defines.
        if (!TextUtils.isEmpty(phone)) {
            viewOf(this).setPhone(phone);
        }
    }

    public final void sendCode(String phone) {
        Observable observable = ResultTransformer.unwrapResult(ApiClient.request(new SmsLoginSalerRequest(phone)));
        RxExtensions.track(observable
                .compose(RxExtensions.bindLoading(this))
                .subscribe(SendSuccessConsumer.INSTANCE, new Action1() {
                    @Override
                    public final void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        handleError(LoginPresenter.this, throwable);
                    }
                }),
                getMvpView().getDispatcher());
    }

    public final void login(final String phone, String code) {
        Observable observable = ResultTransformer.unwrapResult(ApiClient.request(new SmsCheckSalerRequest(phone, code)));
        RxExtensions.track(observable
                .compose(RxExtensions.bindLoading(this))
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object o) {
                        SalerLoginInfo response = (SalerLoginInfo) o;
                        // The account combines the server's id, token, title (as nickname) and
                        // icon with the phone the user typed, not one taken from the response.
                        UserAccount account = new UserAccount();
                        account.setId(response.id);
                        account.setPhone(phone);
                        account.setToken(response.token);
                        account.setNickName(response.title);
                        account.setImage(response.icon);
                        // Saving must come before toIndex, because the home screen reads the
                        // avatar and nickname from UserSession when its view is ready.
                        UserSession.saveAccount(account);
                        viewOf(LoginPresenter.this).toIndex();
                    }
                }, new Action1() {
                    @Override
                    public final void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        handleError(LoginPresenter.this, throwable);
                    }
                }),
                getMvpView().getDispatcher());
    }

    public static final void handleError(LoginPresenter presenter, Throwable e) {
        String message = e.getMessage();
        // an unknown account is sent to registration
        boolean unregister = message != null && message.indexOf("不存在", 0) >= 0;
        if (unregister) {
            viewOf(presenter).toRegister();
        } else {
            RxExtensions.handleError(e);
        }
    }

    public static final LoginView viewOf(LoginPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

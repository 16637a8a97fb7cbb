package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CustomerListRequest;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.Observable;
import unnamed.ResultTransformer;
import unnamed.UserListResponse;
import unnamed.UserSession;

/**
 * Customer list filtered by the "condition" argument and the filters held in UserFilterFragment.
 * Each getHost call reads the filters afresh, so a refresh picks up changed filters.
 */
public final class UserListPresenter extends SimpleListPresenter<UserListResponse, UserListFragment> {

    private HashMap viewCache;
    private final Lazy conditionDelegate;

    public UserListPresenter() {
        conditionDelegate = LazyKt.a((Function0) new ConditionArgument());
    }

    @Override
    public final void onResult(UserListResponse res) {
        // super runs first, so the refresh spinner stops and the page counter advances before the
        // list is replaced.
        super.onResult(res);
        getMvpView().showData(res.data);
    }

    @Override
    public final void onLoadMore(UserListResponse res) {
        // super advances the page before the new rows are appended.
        super.onLoadMore(res);
        getMvpView().appendData(res.data);
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final Observable<UserListResponse> getHost() {
        return ResultTransformer.INSTANCE.responseWrapperLogic(
                ApiClient.getInstance().send(new CustomerListRequest(
                        getPage(),
                        UserSession.INSTANCE.getUserId(),
                        ((Number) conditionDelegate.a()).intValue(),
                        UserFilterFragment.getFilterOriginId(),
                        UserFilterFragment.getFilterDate(),
                        UserFilterFragment.getFilterLevel()
                )
        ));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private final class ConditionArgument extends Lambda implements Function0 {
        ConditionArgument() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Bundle arguments = UserListPresenter.this.getArguments();
            if (arguments == null) {
                Intrinsics.a();
            }
            // Bundle.getInt yields 0 when "condition" is missing. The arguments must be set before
            // the first request.
            return arguments.getInt("condition");
        }
    }
}

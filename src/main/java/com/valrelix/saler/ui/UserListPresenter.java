/*
 * Loads the customer list for the signed-in user. Each request carries the current page, the
 * session user id, the condition argument and the filter values from UserFilterFragment. The
 * filter values are read on every createRequest, so a refresh after changing filters sends the new
 * ones. A refresh result replaces the view's items, and each further page is appended.
 */
package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CustomerListRequest;
import unnamed.CustomerListResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.ResultTransformer;
import unnamed.UserSession;

public final class UserListPresenter extends SimpleListPresenter<CustomerListResponse, UserListFragment> {

    private HashMap viewCache;
    private final Lazy conditionDelegate;

    public UserListPresenter() {
        conditionDelegate = LazyKt.lazy(new ConditionArgument());
    }

    @Override
    public final void onResult(CustomerListResponse res) {
        super.onResult(res);
        // super.onResult runs first, hiding loading and advancing the page before the items are
        // shown.
        getMvpView().setPageItems(res.data);
    }

    @Override
    public final void onLoadMore(CustomerListResponse res) {
        super.onLoadMore(res);
        getMvpView().appendPageItems(res.data);
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final Observable<CustomerListResponse> createRequest() {
        return ResultTransformer.unwrapResult(
                ApiClient.<CustomerListResponse>request(new CustomerListRequest(
                        getPage(),
                        UserSession.getUserId(),
                        ((Number) conditionDelegate.getValue()).intValue(),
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
            // Throws NullPointerException when the presenter has no arguments; a bundle without
            // "condition" yields 0.
            if (arguments == null) {
                Intrinsics.throwNpe();
            }
            return arguments.getInt("condition");
        }
    }
}

/*
 * Loads a customer's orders page by page. Each request carries the current page, the session user
 * id and the id argument, which is read once and then cached. A refresh result replaces the view's
 * items after the base class hides loading and advances the page. Later pages are appended the
 * same way.
 */
package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import unnamed.ApiClient;
import unnamed.CustomerOrderListRequest;
import unnamed.CustomerOrderListResponse;
import unnamed.ResultTransformer;
import unnamed.UserSession;

public final class UserOrderListPresenter extends SimpleListPresenter<CustomerOrderListResponse, UserOrderListFragment> {

    private HashMap viewCache;
    private final Lazy idDelegate;

    public UserOrderListPresenter() {
        idDelegate = LazyKt.lazy(new IdArgument());
    }

    @Override
    public final void onResult(CustomerOrderListResponse res) {
        super.onResult(res);
        getMvpView().setPageItems(res.data);
    }

    @Override
    public final void onLoadMore(CustomerOrderListResponse res) {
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
    public final Observable<CustomerOrderListResponse> createRequest() {
        return ResultTransformer.unwrapResult(
                ApiClient.<CustomerOrderListResponse>request(new CustomerOrderListRequest(
                        getPage(),
                        UserSession.getUserId(),
                        Long.valueOf(((Number) idDelegate.getValue()).longValue())
                )
        ));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private final class IdArgument extends Lambda implements Function0 {
        IdArgument() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Bundle arguments = UserOrderListPresenter.this.getArguments();
            // No arguments throws NullPointerException; a bundle without "id" gives 0.
            if (arguments == null) {
                Intrinsics.throwNpe();
            }
            return arguments.getLong("id");
        }
    }
}

package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CustomerOrderListRequest;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.Observable;
import unnamed.ResultTransformer;
import unnamed.UserOrderListResponse;
import unnamed.UserSession;

/**
 * Order list for one customer, whose id comes from the "id" fragment argument. Paging is driven by
 * getPage().
 */
public final class UserOrderListPresenter extends SimpleListPresenter<UserOrderListResponse, UserOrderListFragment> {

    private HashMap viewCache;
    private final Lazy idDelegate;

    public UserOrderListPresenter() {
        idDelegate = LazyKt.a((Function0) new IdArgument());
    }

    @Override
    public final void onResult(UserOrderListResponse res) {
        // Calling super first stops the refresh spinner and advances the page before the rows are
        // replaced.
        super.onResult(res);
        getMvpView().showData(res.data);
    }

    @Override
    public final void onLoadMore(UserOrderListResponse res) {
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
    public final Observable<UserOrderListResponse> getHost() {
        // The id is boxed to Long for the request. A missing "id" argument reaches here as 0,
        // since Bundle.getLong defaults to 0.
        return ResultTransformer.INSTANCE.responseWrapperLogic(
                ApiClient.getInstance().send(new CustomerOrderListRequest(
                        getPage(),
                        UserSession.INSTANCE.getUserId(),
                        Long.valueOf(((Number) idDelegate.a()).longValue())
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
            if (arguments == null) {
                Intrinsics.a();
            }
            return arguments.getLong("id");
        }
    }
}

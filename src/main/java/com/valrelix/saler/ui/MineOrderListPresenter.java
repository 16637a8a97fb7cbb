/*
 * Supplies the paged order list for the current user: createRequest builds each page's request
 * from the base class's page info and the session user id, and the result callbacks forward items
 * to MineOrderListFragment, replacing them on a fresh result and appending them on load-more.
 */
package com.valrelix.saler.ui;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import rx.Observable;
import unnamed.ApiClient;
import unnamed.BaseResponse;
import unnamed.OrderIndexRequest;
import unnamed.OrderListResponse;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.ResultTransformer;
import unnamed.UserSession;

public final class MineOrderListPresenter extends SimpleListPresenter {
    private HashMap viewCache;

    @Override public final Observable<OrderListResponse> createRequest() {
        PageInfo pageInfo = getPage();
        OrderIndexRequest request = new OrderIndexRequest(pageInfo, UserSession.getUserId());
        Observable observable = ResultTransformer.unwrapResult(ApiClient.request(request));
        return observable;
    }

    private void showResult(OrderListResponse res) {
        // The base class handles the response first, then the fragment shows the new page; the
        // view cast throws ClassCastException if this presenter is attached to any other view.
        super.onResult(res);

        // display page items
        ((MineOrderListFragment) getMvpView()).setPageItems(res.data);
    }

    @Override
    public final void onResult(PagedResponse response) {
        showResult((OrderListResponse) response);
    }

    @Override
    public final void onLoadMore(PagedResponse newData) {
        OrderListResponse res = (OrderListResponse) newData;
        super.onLoadMore(res);
        ((MineOrderListFragment) getMvpView()).appendPageItems(res.data);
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

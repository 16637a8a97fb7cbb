package com.valrelix.saler.ui;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.Api;
import unnamed.ApiClient;
import unnamed.BaseResponse;
import unnamed.OrderIndexRequest;
import unnamed.OrderListResponse;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.UserModel;
import unnamed.aex;

/**
 * Paged list of the current user's orders.
 */
public final class MineOrderListPresenter extends SimpleListPresenter {
    private HashMap viewCache;

    /**
     * Each call builds a request from the page info current at that moment, filtered by the stored
     * user id.
     */
    @Override public final aex<OrderListResponse> createRequest() {
        PageInfo pageInfo = page();
        Api.instance();
        OrderIndexRequest request = new OrderIndexRequest(pageInfo, UserModel.userId());
        aex observable = ApiClient.responseWrapperLogic(Api.send(request));
        return observable;
    }

    /**
     * The base class handles the response first, then the fragment's items are replaced with this
     * page.
     */
    private void showResult(OrderListResponse res) {
        super.onResult(res);

        // display page items
        ((MineOrderListFragment) mvpView()).setPageItems(res.data);
    }

    @Override
    public final void onResponse(BaseResponse response) {
        // Both result paths funnel into showResult. Any other response type fails the cast.
        showResult((OrderListResponse) response);
    }

    @Override
    public final void onResult(PagedResponse response) {
        showResult((OrderListResponse) response);
    }

    @Override
    public final void onLoadMore(PagedResponse newData) {
        OrderListResponse res = (OrderListResponse) newData;
        super.onLoadMore(res);
        ((MineOrderListFragment) mvpView()).appendPageItems(res.data);
    }

    @Override
    public final void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}

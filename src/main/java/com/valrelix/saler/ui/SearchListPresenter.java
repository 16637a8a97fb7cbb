package com.valrelix.saler.ui;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.Api;
import unnamed.ApiClient;
import unnamed.BaseResponse;
import unnamed.CustomerListResponse;
import unnamed.CustomerSearchRequest;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.UserModel;
import unnamed.aex;

/**
 * Paged customer search scoped to the current user.
 */
public final class SearchListPresenter extends SimpleListPresenter {

    private boolean enabled;
    private HashMap viewCache;

    /**
     * The keyword is read on every request. A later page therefore uses whatever keyword is
     * current then, not the one the first page used.
     */
    @Override public final aex<CustomerListResponse> createRequest() {
        PageInfo pageInfo = page();
        String keyword = SearchListFragment.searchKeyword();
        Api.instance();
        CustomerSearchRequest request = new CustomerSearchRequest(pageInfo, UserModel.userId(), keyword);
        aex observable = ApiClient.responseWrapperLogic(Api.send(request));
        return observable;
    }

    /**
     * The base class handles the response before the fragment's items are replaced.
     */
    private void showResult(CustomerListResponse res) {
        super.onResult(res);

        // display page items
        ((SearchListFragment)mvpView()).setPageItems(res.data);
    }

    @Override
    public final void onResponse(BaseResponse response) {
        // Both result paths funnel into showResult. Any other response type fails the cast.
        showResult((CustomerListResponse) response);
    }

    @Override
    public final void onResult(PagedResponse response) {
        showResult((CustomerListResponse) response);
    }

    /**
     * Automatic refresh follows the enabled flag.
     */
    @Override
    protected final boolean isAutoRefresh() {
        return enabled;
    }

    @Override
    public final void onLoadMore(PagedResponse newData) {
        CustomerListResponse res = (CustomerListResponse) newData;
        super.onLoadMore(res);
        ((SearchListFragment)mvpView()).appendPageItems(res.data);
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

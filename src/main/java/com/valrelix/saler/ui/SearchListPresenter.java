/*
 * Runs a paged customer search for the current user: createRequest combines the base class's page
 * info, the session user id and the keyword held by SearchListFragment's companion, and the
 * callbacks replace or append items in SearchListFragment.
 */
package com.valrelix.saler.ui;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.BaseResponse;
import unnamed.CustomerListResponse;
import unnamed.CustomerSearchRequest;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.ResultTransformer;
import unnamed.UserSession;
import rx.Observable;

public final class SearchListPresenter extends SimpleListPresenter {

    private boolean enabled;
    private HashMap viewCache;

    @Override public final Observable<CustomerListResponse> createRequest() {
        PageInfo pageInfo = getPage();
        // The keyword is read each time a page is requested, so a refresh or load-more uses
        // whatever keyword is set at that moment.
        String keyword = SearchListFragment.Companion.getSearchKeyword();
        CustomerSearchRequest request = new CustomerSearchRequest(pageInfo, UserSession.getUserId(), keyword);
        Observable observable = ResultTransformer.unwrapResult(ApiClient.request(request));
        return observable;
    }

    private void showResult(CustomerListResponse res) {
        super.onResult(res);

        // display page items
        ((SearchListFragment)getMvpView()).setPageItems(res.data);
    }

    @Override
    public final void onResult(PagedResponse response) {
        showResult((CustomerListResponse) response);
    }

    @Override
    public final boolean isAutoRefresh() {
        return enabled;
    }

    @Override
    public final void onLoadMore(PagedResponse newData) {
        CustomerListResponse res = (CustomerListResponse) newData;
        // Base bookkeeping runs before the new items are appended; the casts require the response
        // to be a CustomerListResponse and the view a SearchListFragment.
        super.onLoadMore(res);
        ((SearchListFragment)getMvpView()).appendPageItems(res.data);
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

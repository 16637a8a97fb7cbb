/*
 * Drives both paging paths from one request source. refresh and loadPage each subscribe to
 * createRequest composed with RxExtensions.bindLoading for this presenter. Refresh results go to
 * onResult and further pages to onLoadMore. Both methods are final, so subclasses only build the
 * request, taking the page from getPage. Errors from either path go to the view's error handler.
 */
package com.garravio.base.ui.base;

import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import unnamed.ErrorReporting;
import unnamed.PagedResponse;
import unnamed.RxExtensions;

public abstract class SimpleListPresenter<Res extends PagedResponse, V extends ErrorReporting> extends PageListPresenter<Res, V> {

    @Override
    public final void loadPage() {
        createRequest()
                .compose(RxExtensions.<Res>bindLoading(this))
                .subscribe(loadMoreCallback);
    }

    @Override
    public final void refresh() {
        // super resets the page before createRequest runs, so the request is built from the fresh
        // PageInfo.
        super.refresh();
        createRequest()
                .compose(RxExtensions.<Res>bindLoading(this))
                .subscribe(successCallback);

    }

    public abstract Observable<Res> createRequest();

    /**
     * Created once per presenter and shared by every refresh subscription.
     */
    private final Observer<Res> successCallback = new Observer<Res>() {
        @Override
        public final void onNext(Res res) {
            onResult(res);
        }

        @Override
        public final void onError(Throwable e) {
            getMvpView().getErrors().call(e);
        }

        @Override
        public final void onCompleted() {
        }
    };
    private final Observer<Res> loadMoreCallback = new Observer<Res>() {
        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onNext(Res res) {
            SimpleListPresenter.this.onLoadMore(res);
        }

        @Override
        public final void onError(Throwable e) {
            // Clears the loading-more state first, so the view is not left waiting after a failed
            // page request.
            SimpleListPresenter.this.getMvpView().setLoadingMore(false);
            SimpleListPresenter.this.getMvpView().getErrors().call(e);
        }
    };

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}

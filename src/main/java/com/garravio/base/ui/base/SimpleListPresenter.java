package com.garravio.base.ui.base;

import java.util.HashMap;

import unnamed.ErrorReporting;
import unnamed.LoadingView;
import unnamed.Observable;
import unnamed.PagedResponse;
import unnamed.RxExtensions;
import unnamed.aey;

public abstract class SimpleListPresenter<Res extends PagedResponse, V extends ErrorReporting> extends PageListPresenter<Res, V> {

    @Override
    public final void loadPage() {
        // Load-more results go to onLoadMore, which appends rows.
        getHost()
                .a(RxExtensions.withLoading((LoadingView) this))
                .a(loadMoreCallback);
    }

    @Override
    public final void refresh() {
        // super resets the page before getHost runs, so the request is built from the fresh
        // PageInfo.
        super.refresh();
        getHost()
                .a(RxExtensions.withLoading((LoadingView) this))
                .a(successCallback);

    }

    public abstract Observable<Res> getHost();

    /**
     * Refresh results go to onResult, which replaces the list.
     */
    private final aey<Res> successCallback = new aey<Res>() {
        @Override
        public final void a(Object o) {
            Res res = (Res) o;
            onResult((Res) res);
        }

        @Override
        public final void a(Throwable e) {
            // On error the page is not advanced, so the next load asks for the same page again.
            getMvpView().getErrors().handle(e);
        }

        @Override
        public final void l_() {
        }
    };
    private final aey<Res> loadMoreCallback = new aey<Res>() {
        @Override
        public final void l_() {
        }

        @Override
        public final void a(Object o) {
            Res res = (Res) o;
            SimpleListPresenter.this.onLoadMore(res);
        }

        @Override
        public final void a(Throwable e) {
            SimpleListPresenter.this.getMvpView().getErrors().handle(e);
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

/*
 * Connects the view's pull-to-refresh listener to the abstract refresh and hides the view's
 * loading state on each result; subclasses supply refresh and extend onResult.
 */
package com.garravio.base.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;

import unnamed.BaseResponse;
import unnamed.RefreshView;

public abstract class BaseListPresenter<Res extends BaseResponse, V extends RefreshView> extends BasePresenter<V> {

    @Override
    public void onPresenterReady() {
        // Runs when BasePresenter.onActivityCreated calls onPresenterReady, so the view is
        // resolvable here.
        getMvpView().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                BaseListPresenter.this.refresh();
            }
        });
    }

    public void onResult(Res res) {
        getMvpView().hideLoading();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public abstract void refresh();


    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}

/*
 * Adds paging to the list presenter. refresh replaces page with a fresh PageInfo. Each result,
 * whether the first page through onResult or a later one through onLoadMore, tells the view
 * whether more pages exist and advances page.page. Subclasses implement loadPage, which the view
 * calls for the next page. page is null until refresh runs, so getPage and advancePage throw
 * before the first refresh.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ErrorReporting;
import unnamed.PageInfo;
import unnamed.PagedResponse;

public abstract class PageListPresenter<Res extends PagedResponse, V extends ErrorReporting> extends BaseListPresenter<Res, V> {

    protected PageInfo page;

    @Override
    @CallSuper
    public final void onPresenterReady() {
        super.onPresenterReady();
        getMvpView().setOnNextPageListener(new Function0() {
            @Override
            public final Object invoke() {
                loadPage();
                return Unit.INSTANCE;
            }
        });
        if (isAutoRefresh()) {
            // Posted to the refresh layout's queue, so the spinner starts and refresh runs after
            // the current main-thread work rather than inside onActivityCreated.
            getMvpView().getSrl().post(new Runnable() {
                @Override
                public final void run() {
                    getMvpView().getSrl().setRefreshing(true);
                    refresh();
                }
            });
        }
    }

    /**
     * 为true时，就绪后显示刷新动画并调用refresh
     */
    public boolean isAutoRefresh() {
        return true;
    }

    public abstract void loadPage();

    @CallSuper
    @Override
    public void onResult(Res res) {
        super.onResult(res);
        advancePage(res);
    }

    @CallSuper
    public void onLoadMore(Res res) {
        advancePage(res);
    }

    /**
     * 自动判断是否可加载更多
     */
    private void advancePage(Res res) {
        // Compares total/size with the response's page number in float: total 45 and size 10 give
        // 4.5, so page 4 reports another page and page 5 does not. A size of 0 makes the quotient
        // Infinity when total is positive.
        getMvpView().setHasNextPage((float) res.total / res.size > res.page);

        PageInfo page = this.page;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("page");
        }
        page.page++; //累加当前页数
        getMvpView().setLoadingMore(false);

    }

    protected final PageInfo getPage() {
        PageInfo page = this.page;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("page");
        }

        return page;
    }

    /**
     * 重置分页信息
     */
    @Override
    @CallSuper
    public void refresh() {
        this.page = new PageInfo((byte) 0);
    }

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

/*
 * Adds swipe-to-refresh and paging to the single-type list. Page results either replace or append
 * to the items, and each change refreshes the whole adapter. The loading-more and has-next-page
 * flags are only stored here and read back through PagingContract. The presenter is created after
 * the base view setup, and the next-page listener can only attach once a LinearLayoutManager is
 * set on the list.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import rx.functions.Action1
import unnamed.ErrorReporting
import unnamed.NextPageScrollListener
import unnamed.PagingContract
import unnamed.R
import unnamed.RxExtensions

/**
 * Fragment with [RecyclerView] which has [SwipeRefreshLayout], and handles single element type
 * for adapter.
 */
abstract class SingleTypePageListFragment<T : Any> : SingleTypeListFragment<T>(), PagingContract.PageList,
    PagingContract.RefreshPaging, ErrorReporting {

    /**
     * Called once from onViewCreated, after the list is configured; the result is not kept here.
     */
    abstract fun createPresenter(): BasePresenter<*>

    /**
     * Looked up by R.id.srl in the current view each time it is used, so it needs the view to exist.
     */
    final override val srl: SwipeRefreshLayout get() = view?.findViewById(R.id.srl) as SwipeRefreshLayout
    /**
     * The same handler instance is returned on every getErrors call.
     */
    private val errorHandler = Action1<Throwable> { RxExtensions.handleError(it) }
    private var loadingMoreFlag = false
    private var hasNextPageFlag = false

    final override fun getErrors(): Action1<Throwable> = errorHandler

    /**
     * Element types are not checked by this cast; a wrong element fails later, when it is used as
     * T.
     */
    fun setPageItems(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        setItemsAndNotify(list as List<T>)
    }

    /**
     * Appends, then refreshes the whole data set rather than only the inserted range.
     */
    fun appendPageItems(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        items.addAll(list as List<T>)
        notifyDataChanged()
    }

    final override fun setLoadingMore(loadingMore: Boolean) {
        loadingMoreFlag = loadingMore
    }

    final override fun setHasNextPage(hasNextPage: Boolean) {
        hasNextPageFlag = hasNextPage
    }

    final override fun isLoadingMore() = loadingMoreFlag

    final override fun hasNextPage() =  hasNextPageFlag

    final override fun showLoading() {
        srl.isRefreshing = true
    }

    final override fun hideLoading() {
        srl.isRefreshing = false
    }

    /**
     * Uses the same refresh indicator as hideLoading.
     */
    final override fun hideLoadingMore() {
        srl.isRefreshing = false
    }

    final override fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        srl.isEnabled = true
        srl.setColorSchemeResources(R.color.colorAccent)
        srl.setOnRefreshListener(listener)
    }

    /**
     * Any other layout manager silently attaches nothing; with the base onViewCreated, the manager
     * is a LinearLayoutManager.
     */
    final override fun setOnNextPageListener(onNextPageListener: () -> Unit) {
        val layoutManager = listView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            listView.addOnScrollListener(
                NextPageScrollListener(this, layoutManager, onNextPageListener))
        }
    }

    /**
     * Runs after super, so the list view and adapter exist before the presenter is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createPresenter()
    }


}

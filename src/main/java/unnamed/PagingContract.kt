package unnamed

import android.support.v4.widget.SwipeRefreshLayout

/**
 * The paging side of a list view: refresh spinner and next-page state.
 */
interface PagingContract {

    interface RefreshPaging : RefreshView {
        fun showLoading()

        fun hideLoadingMore()
    }

    interface PageList {
        val srl: SwipeRefreshLayout

        fun setLoadingMore(loadingMore: Boolean)

        fun setHasNextPage(hasNextPage: Boolean)

        fun isLoadingMore(): Boolean

        fun hasNextPage(): Boolean

        fun setOnNextPageListener(onNextPageListener: () -> Unit)
    }
}

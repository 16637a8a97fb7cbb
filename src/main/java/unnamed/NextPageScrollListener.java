package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for the next page when a downward scroll shows one of the last rows, no page is loading and
 * more pages exist.
 */
public final class NextPageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows from the end at which the next page is asked for.
     */
    private static final int THRESHOLD = 2;

    private final PagingContract.PageList view;
    private final LinearLayoutManager layoutManager;
    private final Function0<Unit> onNextPage;

    public NextPageScrollListener(PagingContract.PageList view, LinearLayoutManager layoutManager, Function0<Unit> onNextPage) {
        this.view = view;
        this.layoutManager = layoutManager;
        this.onNextPage = onNextPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || view.isLoadingMore() || !view.hasNextPage()) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - THRESHOLD) {
            view.setLoadingMore(true);
            onNextPage.invoke();
        }
    }
}

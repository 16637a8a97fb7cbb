package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * The remark list of a customer's tasks.
 */
public final class RemarkLayout {

    /**
     * The list view: its refresh layout ({@code getSrl()}) and the refresh it starts.
     */
    public interface Host extends PagingContract.PageList, SwipeRefreshLayout.OnRefreshListener {
    }

    private RemarkLayout() {
    }
}

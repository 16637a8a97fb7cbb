package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * View of a list presenter that refreshes by swipe.
 */
public interface RefreshView extends Host.Provider {

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    /**
     * Stops the refresh spinner.
     */
    void hideLoading();
}

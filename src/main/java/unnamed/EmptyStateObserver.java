package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Reports every change of the adapter through onChanged, where the owner shows or hides its empty
 * state.
 */
public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}

package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list whose rows are created and bound by the delegates of an
 * AdapterDelegatesManager. The list is read, never copied.
 */
public final class AbsDelegationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> items;
    private final AdapterDelegatesManager delegates;

    public AbsDelegationAdapter(List<?> items, AdapterDelegatesManager delegates) {
        this.items = items;
        this.delegates = delegates;
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates.onBindViewHolder((LayoutInfo.Holder) holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Dispatches RecyclerView adapter calls to registered delegates, using each delegate's hashCode as
 * its view type. getItemViewType picks a delegate whose isForItem accepts the item and returns its
 * hash. onCreateViewHolder and onBindViewHolder look the delegate up again by that type. Binding
 * also installs click listeners that pass the bound item to the delegate's listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class AdapterDelegatesManager {


    /**
     * Keyed by delegate hashCode; a delegate whose hashCode equals one already added replaces it.
     */
    private SparseArrayCompat<AdapterDelegate> delegates = new SparseArrayCompat<>();

    public final int getItemViewType(@NonNull Object item) {

        int delegate_size = delegates.size();
        // Checked in the sparse array's ascending key order, not insertion order, so when two
        // delegates accept the same item the one with the smaller hashCode wins.
        for (int i = 0; i < delegate_size; i++) {
            AdapterDelegate delegate = delegates.valueAt(i);
            if (delegate.isForItem(item)) {
                return delegate.hashCode();
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that matches");
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        return delegate.onCreateViewHolder(viewGroup);
    }

    public final AdapterDelegatesManager addDelegate(@NonNull AdapterDelegate delegate) {
        delegates.put(delegate.hashCode(), delegate);
        return this;
    }

    public final void onBindViewHolder(@NonNull LayoutInfo.Holder holder, Object item, int position) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        delegate.onBindViewHolder(holder, item);
        View itemView = holder.itemView;
        // A new listener is set on every bind, so a click always reports the item most recently
        // bound to this view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (delegate.onItemClickListener != null) {
                    delegate.onItemClickListener.onItemClick(item);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                if (delegate.onItemLongClickListener != null) {
                }
                return false;
            }
        });


    }
}

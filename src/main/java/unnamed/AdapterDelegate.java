/*
 * One item kind for a delegating list adapter; its listener fields are read by
 * AdapterDelegatesManager when a bound item is clicked.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class AdapterDelegate<T> {

    public OnItemClickListener<T> onItemClickListener;

    public OnItemLongClickListener<T> onItemLongClickListener;

    public abstract LayoutInfo.Holder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(LayoutInfo.Holder holder, T item);

    public abstract boolean isForItem(Object item);
}

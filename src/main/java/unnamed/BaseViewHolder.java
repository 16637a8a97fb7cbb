package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Delegate for one row type: inflates the layout, then binds each row through the hooks. Views are
 * looked up in the row being created or bound.
 */
public abstract class BaseViewHolder<T> extends AdapterDelegate<T> {

    @LayoutRes
    private final int layoutResId;
    private LayoutInfo.Holder current;

    public BaseViewHolder(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public final LayoutInfo.Holder onCreateViewHolder(ViewGroup parent) {
        current = new LayoutInfo.Holder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        initViews();
        return current;
    }

    @Override
    public final void onBindViewHolder(LayoutInfo.Holder holder, T item) {
        current = holder;
        bindItemContent(item);
        bindEvents(item);
    }

    /**
     * Runs once for each created row.
     */
    public void initViews() {
    }

    public abstract void bindItemContent(T item);

    /**
     * Sets the row's listeners; runs after bindItemContent.
     */
    public void bindEvents(T item) {
    }

    public final View getView(@IdRes int id) {
        return current.itemView.findViewById(id);
    }
}

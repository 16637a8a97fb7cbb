package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The layout a list shows, and the row holder its delegates create.
 */
public final class LayoutInfo {

    @LayoutRes
    public final int layoutResId;

    public LayoutInfo(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}

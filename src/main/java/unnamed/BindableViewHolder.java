package unnamed;

import android.support.annotation.IdRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrelix.saler.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * view holder with helpers for binding data
 */
public abstract class BindableViewHolder<T> extends BaseViewHolder<T> {

    public BindableViewHolder(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Sets the text of a TextView in this holder.
     *
     * @param resid id of the TextView
     * @param text  显示的文字
     * @return the TextView
     */
    public final TextView setText(@IdRes int resid, CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        // The cast throws ClassCastException if resid names a view that is not a TextView.
        TextView textView = (TextView) this.getView(resid);
        textView.setText(text);
        return textView;
    }

    public final ImageView getIconView() {
        // The view under this id must be an ImageView, or the cast throws.
        return (ImageView) this.getView(R.id.f2);
    }
}

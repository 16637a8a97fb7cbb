/*
 * A LinearLayout that works as a checkable radio button. It holds a checked flag, tells two
 * listeners when it changes, reports it to accessibility and to drawable states, and saves and
 * restores it. An optional button drawable follows the checked state and is drawn at the top-left
 * corner. Inside an MRadioGroup, a click on a checked button does nothing, so it cannot be
 * unchecked that way.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.LinearLayout;

import unnamed.ResourceIds;

/**
 * 可切换button样式的RadioButton
 */

public class MRadioButton extends LinearLayout implements Checkable {

    /**
     * Set while listeners run. A setChecked from inside a listener still changes the flag and
     * drawable state, but starts no second round of callbacks.
     */
    private boolean broadcasting;
    private boolean checked;
    private Drawable buttonDrawable;
    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Second listener, set through the package-private setter and called after the public one.
     */
    private OnCheckedChangeListener onCheckedChangeWidgetListener;

    /**
     * 内部用
     */
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        onCheckedChangeWidgetListener = listener;
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(MRadioButton button);
    }

    public MRadioButton(Context context) {
        this(context, null);
    }

    public MRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so performClick runs on taps; setWillNotDraw(false) lets this ViewGroup's
        // onDraw paint the button drawable.
        this.setClickable(true);
        this.setWillNotDraw(false);
    }

    public void setChecked(boolean checked) {
        // An unchanged value returns at once, with no refresh and no callbacks.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
            if (!this.broadcasting) {
                this.broadcasting = true;
                if (this.onCheckedChangeListener != null) {
                    this.onCheckedChangeListener.onCheckedChanged(this);
                }

                if (this.onCheckedChangeWidgetListener != null) {
                    this.onCheckedChangeWidgetListener.onCheckedChanged(this);
                }

                this.broadcasting = false;
            }

        }
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Text is added only when the base class did not populate the event; the returned flag is
        // the base result either way.
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        if (!populated) {
            int stateResId = this.checked ? ResourceIds.StringIds.accessibility_compound_button_selected : ResourceIds.StringIds.accessibility_compound_button_unselected;
            String state = this.getResources().getString(stateResId);
            event.getText().add(state);
            event.setChecked(this.checked);
        }
        return populated;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            // The drawable is drawn at its intrinsic size with its top-left corner at the view
            // origin.
            int height = buttonDrawable.getIntrinsicHeight();

            int y = 0;

            buttonDrawable.setBounds(0, y, buttonDrawable.getIntrinsicWidth(), y + height);
            buttonDrawable.draw(canvas);
        }
    }

    @Override
    public boolean performClick() {
        // 在MRadioGroup中已选中时不能再取消选中
        if (getParent() instanceof MRadioGroup && isChecked()) {
            // Returning early skips super.performClick, so click listeners are not called.
            return false;
        }
        // Toggling before super.performClick lets click listeners read the new state.
        toggle();
        return super.performClick();
    }

    public void toggle() {
        this.setChecked(!this.checked);
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        MRadioButton.SavedState ss = new MRadioButton.SavedState(superState);
        ss.checked = this.isChecked();
        return ss;
    }

    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object made by onSaveInstanceState. Restoring a different value
        // calls setChecked, which notifies the listeners.
        MRadioButton.SavedState ss = (MRadioButton.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.setChecked(ss.checked);
        this.requestLayout();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @ViewDebug.ExportedProperty
    public boolean isChecked() {
        return this.checked;
    }

    public void setButtonDrawable(int resid) {
        // Setting the same non-zero id again returns early; an id of 0 always clears the drawable.
        if (resid != 0 && resid == this.buttonDrawableResId) {
            return;
        }
        this.buttonDrawableResId = resid;
        setButtonDrawable(buttonDrawableResId != 0 ? this.getResources().getDrawable(this.buttonDrawableResId) : null);
    }

    private int buttonDrawableResId;

    public void setButtonDrawable(Drawable d) {
        if (d != null) {
            // The previous drawable is detached: its callback is cleared and its scheduled frames
            // are removed.
            if (this.buttonDrawable != null) {
                this.buttonDrawable.setCallback(null);
                this.unscheduleDrawable(this.buttonDrawable);
            }

            d.setCallback(this);
            d.setState(this.getDrawableState());
            d.setVisible(this.getVisibility() == View.VISIBLE, false);
            this.buttonDrawable = d;
            this.buttonDrawable.setState((int[]) null);
        } else if (this.buttonDrawable != null) {
            this.buttonDrawable.setCallback(null);
            this.unscheduleDrawable(this.buttonDrawable);
            this.buttonDrawable = null;
        }
        // This recomputes the drawable state. drawableStateChanged then sets it on the current
        // button drawable, replacing the null state set above.
        this.refreshDrawableState();
    }
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};

    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.buttonDrawable != null) {
            int[] myDrawableState = this.getDrawableState();
            this.buttonDrawable.setState(myDrawableState);
            // Invalidating makes onDraw repaint the drawable in its new state.
            this.invalidate();
        }
    }

    protected boolean verifyDrawable(Drawable who) {
        // Accepting the button drawable lets its invalidation and animation callbacks act on this
        // view.
        return super.verifyDrawable(who) || who == this.buttonDrawable;
    }

    static final class SavedState extends View.BaseSavedState {
        boolean checked;
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public MRadioButton.SavedState createFromParcel(Parcel in) {
                return new MRadioButton.SavedState(in);
            }

            public MRadioButton.SavedState[] newArray(int size) {
                return new MRadioButton.SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them: the base state, then the
            // checked flag as a Boolean.
            this.checked = ((Boolean) in.readValue(null)).booleanValue();
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(this.checked);
        }

        public String toString() {
            return "CompoundButton.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " checked=" + this.checked + "}";
        }
    }


}

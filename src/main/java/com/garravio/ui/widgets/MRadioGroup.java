/*
 * Keeps one MRadioButton checked at a time in a LinearLayout. Each button added to the group gets
 * an id and the shared childListener. A user's tap reaches the group through that listener and
 * ends in check, which unchecks the earlier button and records the new id. setCheckedStateForView
 * sets protectFromCheckedChange while the group itself changes a button, so the group's own
 * changes don't loop back into check.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout whose MRadioButton children are checked one at a time, like RadioGroup.
 */
public class MRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {

        /**
         * checkedId is -1 after clearCheck.
         */
        void onCheckedChanged(MRadioGroup group, @IdRes int checkedId);
    }

    /**
     * Id of the checked button, or -1 when none is checked.
     */
    private int checkedId = -1;
    /**
     * Set while the group itself changes a button, so the button's callback is ignored.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final MRadioButton.OnCheckedChangeListener childListener = new MRadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(MRadioButton button) {
            // The group is changing this button itself, and check is already handling the change.
            if (protectFromCheckedChange) {
                return;
            }
            // Say A is checked and the user checks B. check(B) unchecks A under protection, so A's
            // callback returns early, and the listener hears B once. If the checked button
            // unchecks itself, only the id is cleared.
            if (button.isChecked()) {
                check(button.getId());
            } else if (button.getId() == checkedId) {
                setCheckedId(-1);
            }
        }
    };

    public MRadioGroup(Context context) {
        this(context, null);
    }

    public MRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof MRadioButton) {
            MRadioButton button = (MRadioButton) child;
            // The group finds buttons by id through findViewById, so each button needs one.
            if (button.getId() == View.NO_ID) {
                button.setId(ViewCompat.generateViewId());
            }
            button.setOnCheckedChangeWidgetListener(childListener);
            // check runs before super.addView, so findViewById can't find this button yet and
            // can't set it. That is harmless because the button is already checked; check still
            // unchecks the earlier button and records the new id.
            if (button.isChecked()) {
                check(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Checks the button with this id and unchecks the one checked before; -1 clears. The listener
     * hears of a change once; checking the checked id again changes nothing.
     */
    public void check(@IdRes int id) {
        if (id != -1 && id == checkedId) {
            return;
        }
        // A previous button whose id no longer matches a child is skipped by
        // setCheckedStateForView.
        if (checkedId != -1) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /**
     * Ids that match no child, or match a view that is not an MRadioButton, are ignored.
     */
    private void setCheckedStateForView(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof MRadioButton) {
            protectFromCheckedChange = true;
            ((MRadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }
}

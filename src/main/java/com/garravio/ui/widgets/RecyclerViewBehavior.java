/*
 * Moves the view it is attached to and a NestedScrollView together by translationY during a
 * vertical nested scroll, but only when that scroll view carries TopBehavior. onStartNestedScroll
 * stores both views and listens to touches on the scroll target. onNestedPreScroll shifts them and
 * reports the consumed distance, and onTouch snaps them on release. onStopNestedScroll drops the
 * references, so the other methods rely on a scroll being in progress.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 与TopBehavior联动，同时调整两个视图的translationY
 */

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior implements View.OnTouchListener {

    private ViewGroup dependentView;
    private NestedScrollView scrollView;

    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewBehavior() {
    }

    private void setTranslation(float value) {
        ViewCompat.setTranslationY(dependentView, value);
        ViewCompat.setTranslationY(scrollView, value);
    }

    private void animateTranslation(float value) {
        dependentView.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
        scrollView.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        ViewGroup view = (ViewGroup) child;
        // Scrolling down only pulls the pair back toward 0. With the translation at -100 and dy
        // -30, all of dy is consumed and the translation becomes -70. At -20 with dy -50, only -20
        // is consumed and the translation stops at 0.
        if (dy < 0) {
            int scrollViewTY = (int) ViewCompat.getTranslationY(scrollView);
            if (scrollViewTY < 0) {
                float result;
                if (Math.abs(scrollViewTY) - Math.abs(dy) >= 0) {
                    consumed[1] = dy;
                    result = scrollViewTY + -dy;
                } else {
                    consumed[1] = scrollViewTY;
                    result = 0;
                }
                setTranslation(result);
            }
        }

        if (dy > 0) {
            View content = scrollView.getChildAt(0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            int childSize = content.getHeight() + lp.topMargin + lp.bottomMargin;
            int parentSpace = scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
            // needed is how far the scroll view's content can still scroll, or 0 when it fits.
            // With content 1000, space 600 and scrollY 350, needed is 50. A dy of 80 then consumes
            // 30 and moves the pair up 30, while a dy of 50 or less consumes nothing and the
            // scroll view scrolls itself.
            int needed = childSize > parentSpace ? childSize - parentSpace - scrollView.getScrollY() : 0;

            if (needed == 0) {
                consumed[1] = dy;
                setTranslation(ViewCompat.getTranslationY(view) - dy);
            } else if (needed < Math.abs(dy)) {
                consumed[1] = dy - needed;
                setTranslation(ViewCompat.getTranslationY(view) - dy + needed);
            }
        }

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child, View directTargetChild, View target,
                                       int axes) {
        ViewGroup view = (ViewGroup) child;
        boolean accepted = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        // Only a scroll whose direct target child holds TopBehavior is taken, and that child must
        // be a NestedScrollView for the cast below.
        accepted = accepted && ((CoordinatorLayout.LayoutParams) directTargetChild.getLayoutParams()).getBehavior() instanceof TopBehavior;
        if (accepted) {
            dependentView = view;
            scrollView = (NestedScrollView) directTargetChild;
            target.setOnTouchListener(this);
        }
        return accepted;
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        target.setOnTouchListener(null);
        dependentView = null;
        scrollView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            int height = scrollView.getHeight();
            // On release, past a quarter of the scroll view's height the pair slides up by that
            // height; otherwise it goes back to 0. Returning false lets the target handle the
            // event too.
            if (Math.abs(scrollView.getTranslationY()) > height * 0.25) {
                animateTranslation(-height);
            } else {
                animateTranslation(0);
            }
        }
        return false;
    }
}

/*
 * Drives the NestedScrollView it is attached to together with a header view that carries
 * RecyclerViewBehavior, moving both by translationY during a vertical nested scroll. Upward scroll
 * is consumed until the pair is raised by the full scroll view height. Downward scroll gives
 * distance back only when the RecyclerView tagged inside the header is at its top. On release the
 * pair animates fully up or back to 0, and the stored views exist only between onStartNestedScroll
 * and onStopNestedScroll.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ResourceIds;

public class TopBehavior extends CoordinatorLayout.Behavior implements View.OnTouchListener {

    private NestedScrollView scrollView;
    private View headerView;


    public TopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBehavior() {
        super();
    }


    /**
     * Finds the RecyclerView by its tag string inside the header and returns its first item's top.
     * It returns 0 for an empty list, and 1, meaning not at the top, when item 0 is not laid out
     * or the lookup throws, for instance when no tagged view is found.
     */
    private int getFirstChildTop() {
        try {
            RecyclerView recyclerView = (RecyclerView) headerView.findViewWithTag(headerView.getContext().getString(ResourceIds.StringIds.recycler_view_tag));
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager.getChildCount() == 0) {
                return 0;
            } else {
                View firstChild = layoutManager.findViewByPosition(0);
                return firstChild != null ? firstChild.getTop() : 1;//use any value > 0
            }
        } catch (Exception e) {
            return 1;
        }
    }


    private void setTranslation(float value) {
        ViewCompat.setTranslationY(scrollView, value);
        ViewCompat.setTranslationY(headerView, value);
    }

    private void animateTranslation(float value) {
        scrollView.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
        headerView.animate().translationY(value).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        NestedScrollView childScrollView = (NestedScrollView) child;
        // At the list top dy moves both down until they are back at 0. With the top at -20 and
        // dy -50, -20 is consumed and the translation grows by 20; when dy is smaller than the top,
        // nothing is consumed.
        if (dy < 0) {//反向上滑
            int topChildTop = getFirstChildTop();
            // When getFirstChildTop returns 0, with the translation at -100 and dy -30, -30 is
            // consumed and the translation becomes -70. At -10, only -10 is consumed and it stops
            // at 0; at 0, nothing is consumed.
            if (topChildTop == 0) {
                consumed[1] = Math.max(dy, (int) ViewCompat.getTranslationY(childScrollView));
                setTranslation(ViewCompat.getTranslationY(childScrollView) - consumed[1]);
            } else if (topChildTop < 0) {
                if (topChildTop > dy) {
                    consumed[1] = topChildTop;
                    setTranslation(ViewCompat.getTranslationY(childScrollView) - topChildTop);
                }
            }
        }


        if (dy > 0) {//上滑
            // needed is height minus the current offset minus dy, e.g. 800 - 300 - 40 = 460. Since
            // that is not negative, the whole dy is consumed and the translation goes from -300 to
            // -340.
            int height = scrollView.getHeight();
            int needed = Math.abs(height) - Math.abs((int) ViewCompat.getTranslationY(scrollView)) - Math.abs(dy);
            if (needed >= 0) {
                consumed[1] = dy;
                setTranslation(ViewCompat.getTranslationY(childScrollView) - dy);
            } else {
                // When dy would go past the full height, only the remainder is consumed. Height
                // 800, offset -780 and dy 40 give needed -20, so 20 is consumed and the
                // translation stops at -800.
                consumed[1] = dy - -needed;
                setTranslation(ViewCompat.getTranslationY(childScrollView) - dy - needed);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        NestedScrollView childScrollView = (NestedScrollView) child;
        boolean accepted = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        // The header must carry RecyclerViewBehavior, and the attached view must be a
        // NestedScrollView for the cast above.
        accepted = accepted && ((CoordinatorLayout.LayoutParams) directTargetChild.getLayoutParams()).getBehavior() instanceof RecyclerViewBehavior;
        if (accepted) {
            scrollView = childScrollView;
            headerView = directTargetChild;
            target.setOnTouchListener(this);
        }
        return accepted;
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        target.setOnTouchListener(null);
        scrollView = null;
        headerView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {


            int height = scrollView.getHeight();
            // Returning false below leaves the touch to the target; the snap runs only on up or
            // cancel.
            if (Math.abs(scrollView.getTranslationY()) > height * 0.75) {//滑动超过自身高度75%滑出去
                animateTranslation(-height);
            } else {
                animateTranslation(0);
            }
        }
        return false;
    }


}

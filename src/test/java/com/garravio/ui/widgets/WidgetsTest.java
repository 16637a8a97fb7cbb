/*
 * Robolectric tests of the custom widgets. The first group covers MRadioGroup and MRadioButton:
 * one checked button at a time, saved state and drawing. The second covers the TopBehavior and
 * RecyclerViewBehavior pair in a CoordinatorLayout. These tests build a 200 px top view over a
 * list with layout(), feed nested pre-scrolls by hand, and check that both views share one
 * translationY clamped between 0 and -200. They also check that a release snaps that value to one
 * end.
 */
package com.garravio.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.valrelix.saler.AppTest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import unnamed.ResourceIds;

public class WidgetsTest extends AppTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void groupChecksOneButtonAtATime() {
        MRadioGroup group = new MRadioGroup(activity);
        MRadioButton first = new MRadioButton(activity);
        MRadioButton second = new MRadioButton(activity);
        first.setId(1);
        second.setId(2);
        group.addView(first);
        group.addView(second);
        List<Integer> reported = new ArrayList<>();
        // The listener should fire on changes only: check(1) reports 1, the first click on second
        // reports 2, and clicking the already checked button adds nothing and leaves it checked.
        group.setOnCheckedChangeListener((g, id) -> reported.add(id));
        group.check(1);
        second.performClick();
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        second.performClick();
        assertTrue(second.isChecked());
        assertEquals(Arrays.asList(1, 2), reported);
    }

    @Test
    public void buttonKeepsCheckedAcrossSaveAndRestore() {
        MRadioButton button = new MRadioButton(activity);
        button.setChecked(true);
        Parcel parcel = Parcel.obtain();
        // Round-trips the saved state through a Parcel; setDataPosition(0) rewinds the parcel so
        // createFromParcel reads from the start.
        button.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MRadioButton restored = new MRadioButton(activity);
        restored.onRestoreInstanceState(MRadioButton.SavedState.CREATOR.createFromParcel(parcel));
        assertTrue(restored.isChecked());
    }

    @Test
    public void nestedScrollMovesBothAndReleaseSnaps() {
        // Traces: steps of 90, 50 and 20 move the views to 90, 140 and 160 px up, and the release
        // snaps to -200; 60 alone snaps back to 0; 170 snaps to -200.
        assertEquals(-200f, scrollAndRelease(90, 50, 20), 0.5f);
        assertEquals(0f, scrollAndRelease(60), 0.5f);
        assertEquals(-200f, scrollAndRelease(170), 0.5f);
        assertEquals("pulled down at the top, the views stop at 0", 0f, scrollAndRelease(90, -150), 0.5f);
    }

    @Test
    public void scrollingTheTopViewPastItsEndMovesBothByTheRest() {
        CoordinatorLayout parent = layout();
        NestedScrollView top = (NestedScrollView) parent.getChildAt(0);
        // The top view's 600 px content in a 200 px viewport scrolls at most 400 px, so at 380 it
        // can take only 20 px of the 50 px pre-scroll.
        top.scrollTo(0, 380);
        assertTrue(parent.onStartNestedScroll(top, top, ViewCompat.SCROLL_AXIS_VERTICAL));
        parent.onNestedScrollAccepted(top, top, ViewCompat.SCROLL_AXIS_VERTICAL);
        int[] consumed = new int[2];
        parent.onNestedPreScroll(top, 0, 50, consumed);
        assertEquals("20 px of room left, so 30 px move the views", 30, consumed[1]);
        assertEquals(-30f, top.getTranslationY(), 0.5f);
        assertEquals(-30f, parent.getChildAt(1).getTranslationY(), 0.5f);
    }

    @Test
    public void buttonDrawsItsDrawable() {
        List<Canvas> drawn = new ArrayList<>();
        MRadioButton button = new MRadioButton(activity);
        // The drawable records each canvas it is asked to draw on, so the assertion counts the
        // draws in one frame.
        button.setButtonDrawable(new ColorDrawable(Color.RED) {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(canvas);
            }
        });
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(button, 20, 20);
        // Measures and lays out at exactly 20 by 20 px so the button has a size before frame.draw
        // renders one frame into a bitmap-backed canvas.
        frame.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 20, 20);
        frame.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(1, drawn.size());
    }

    /** A 200 px TopBehavior view (600 px of content) over a RecyclerViewBehavior list. */
    private CoordinatorLayout layout() {
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        NestedScrollView top = new NestedScrollView(activity);
        View content = new View(activity);
        content.setMinimumHeight(600);
        top.addView(content);
        // -1 is MATCH_PARENT: the top view fills the width at a fixed 200 px height, and the list
        // fills the whole parent.
        CoordinatorLayout.LayoutParams topParams = new CoordinatorLayout.LayoutParams(-1, 200);
        topParams.setBehavior(new TopBehavior());
        parent.addView(top, topParams);
        FrameLayout list = new FrameLayout(activity);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setTag(activity.getString(ResourceIds.StringIds.recycler_view_tag));
        list.addView(recycler);
        CoordinatorLayout.LayoutParams listParams = new CoordinatorLayout.LayoutParams(-1, -1);
        listParams.setBehavior(new RecyclerViewBehavior());
        parent.addView(list, listParams);
        activity.setContentView(parent);
        // Idles the main looper so the queued layout work runs before any scrolling starts.
        shadowOf(Looper.getMainLooper()).idle();
        return parent;
    }

    /** Scrolls the list of layout() by dys, then lifts; the views move with it between 0 and -200. */
    private float scrollAndRelease(int... dys) {
        CoordinatorLayout parent = layout();
        View top = parent.getChildAt(0);
        FrameLayout list = (FrameLayout) parent.getChildAt(1);
        View recycler = list.getChildAt(0);
        // The FrameLayout is the direct child the nested scroll starts for, with the RecyclerView
        // inside it as the target.
        assertTrue(parent.onStartNestedScroll(list, recycler, ViewCompat.SCROLL_AXIS_VERTICAL));
        parent.onNestedScrollAccepted(list, recycler, ViewCompat.SCROLL_AXIS_VERTICAL);
        int moved = 0;
        for (int dy : dys) {
            parent.onNestedPreScroll(recycler, 0, dy, new int[2]);
            // Mirrors the clamp the views should follow: moved stays within 0 to 200, so for
            // example 90 followed by -150 gives 0, not -60.
            moved = Math.max(0, Math.min(200, moved + dy));
            assertEquals(-moved, top.getTranslationY(), 0.5f);
            assertEquals(-moved, list.getTranslationY(), 0.5f);
        }
        // Lifts the finger on the RecyclerView and ends the nested scroll, then runs 500 ms of
        // looper time so any snap animation finishes before the two translations are compared.
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        parent.onStopNestedScroll(recycler);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(top.getTranslationY(), list.getTranslationY(), 0.5f);
        return top.getTranslationY();
    }
}

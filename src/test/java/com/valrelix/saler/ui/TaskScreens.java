/*
 * Helpers shared by the screen tests: they open activities from intents and let the main looper
 * settle, or open fragments inside SingleFragmentActivity. Other helpers find the fragment shown
 * in R.id.content, reach list rows and texts, and tap toolbar menu items. pick() replays the
 * result round trip for screens started through BridgeActivity: the host's started intent goes to
 * the bridge, the bridge's started intent opens the picker, and the picker's result is fed back to
 * the bridge.
 */
package com.valrelix.saler.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.ui.BridgeActivity;
import com.valrelix.saler.AppTest;
import com.valrelix.saler.R;
import java.util.function.Consumer;
import kotlin.Pair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Opens the task screens in their hosting activities and works the pickers they start. */
abstract class TaskScreens extends AppTest {

    /**
     * Wraps the fragment class, title and arguments in a SingleFragmentActivity launcher intent
     * and opens it.
     */
    @SafeVarargs
    static Activity open(String title, Class<? extends Fragment> fragment, Pair<String, Object>... args) {
        return open(SingleFragmentActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option(title, fragment, args)));
    }

    /**
     * Builds and sets up the activity class named in the intent's component, passing the intent
     * itself. A class name that cannot be loaded fails the test with an AssertionError rather than
     * a checked exception.
     */
    static Activity open(Intent intent) {
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idleUntil(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity {@code host} started last. */
    static Activity next(Activity host) {
        // getNextStartedActivity consumes the intent, so successive calls open successive started
        // activities. If the host started nothing, there is no intent to open.
        return open(shadowOf(host).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(Activity host) {
        // The cast is unchecked: a fragment of another type fails only where the caller assigns or
        // casts the result.
        return (F) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Runs the screen {@code host} started through ActivityResultHelper; {@code work} works it until it finishes. */
    static void pick(Activity host, Consumer<Activity> work) {
        // The host's next started intent is for BridgeActivity. The bridge is only created, and
        // the intent it starts for result is the picker's.
        Activity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(host).getNextStartedActivity()).create().get();
        ShadowActivity.IntentForResult started = shadowOf(bridge).getNextStartedActivityForResult();
        Activity picker = open(started.intent);
        work.accept(picker);
        idleUntil(picker::isFinishing);
        // The picker's result code and data are delivered to the bridge as the result of the
        // request it started.
        shadowOf(bridge).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> true);
    }

    /** The row view at {@code position} once the list shows it. */
    static View row(RecyclerView list, int position) {
        // View holders exist only for positions laid out on screen, so the list is scrolled to the
        // position before waiting for it.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        // The view under id must exist and be a TextView, or this throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the menu item {@code id} where it is shown, on the toolbar of {@code a}. */
    static void tapMenuItem(Activity a, int id) {
        View item = a.findViewById(R.id.toolbar).findViewById(id);
        // The item must be an action view on the toolbar and visible; an item folded into the
        // overflow menu fails here.
        assertTrue("menu item not shown on the toolbar", item != null && item.isShown());
        item.performClick();
        idleUntil(() -> true);
    }

    static void clickRow(Activity a, int position) {
        // The list is the one with the id android.R.id.list in the activity.
        row(a.findViewById(android.R.id.list), position).performClick();
        idleUntil(() -> true);
    }
}

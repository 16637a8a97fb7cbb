/*
 * Finishes a screen with an OK result whose extras are built from key-value pairs. The activity
 * version sets the result and finishes. The fragment version looks up its activity and does the
 * same to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * extension functions for returning results with intent extras
 */
public final class IntentExtensionsKt {

    public static final <T extends Activity> T finishWithParams(T activity, Pair<String, ? extends Object>... params) {
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intent data = new Intent();
        // The pairs are copied to a fresh array before bundling, so bundleOf does not receive the
        // caller's own array.
        data.putExtras(BundleUtils.bundleOf(Arrays.copyOf(params, params.length)));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        return activity;
    }

    public static final <T extends Fragment> T finishWithParams(T fragment, Pair<String, ? extends Object>... params) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(params, "params");
        finishWithParams(ContextUtils.activityOf(fragment), Arrays.copyOf(params, params.length));
        return fragment;
    }
}

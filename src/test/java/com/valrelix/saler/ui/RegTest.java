/*
 * Opens RegActivity, taps its action button, and checks that a dial intent is started for the
 * number held in the az string resource.
 */
package com.valrelix.saler.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.valrelix.saler.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Registration dials the customer-service number. */
public class RegTest extends TaskScreens {

    @Test
    public void j3DialsServiceNumber() {
        Activity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        idleUntil(() -> reg.findViewById(R.id.btnAction) != null);
        reg.findViewById(R.id.btnAction).performClick();
        // The started intent is read from the application's shadow, not the activity's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + reg.getString(R.string.az), dial.getDataString());
    }
}

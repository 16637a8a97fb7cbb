/*
 * Walks the home screen after login. The picker caches are filled, one tile opens the customers
 * screen and another opens a web page with platform=1, and an unissued token leads back to login.
 */
package com.valrelix.saler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.garravio.base.ui.pub.WebFragment;
import com.valrelix.saler.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import unnamed.PreferencesHelper;
import unnamed.UserAccount;
import unnamed.UserSession;

/** Home caches the picker lists, its tile opens customers, the pay page gets platform=1; a rejected token logs out. */
public class HomeTest extends TaskScreens {

    @Test
    public void j4HomeTilesWebPageAndRejectedToken() {
        login();
        Activity home = open(IndexActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        idleUntil(() -> PreferencesHelper.getString("AdvertOriginResponse").contains("百度推广")
                && PreferencesHelper.getString("TaskSelectOptionsResponse").contains("电话回访"));

        home.findViewById(R.id.ex).performClick();
        assertTrue(fragment(next(home)) instanceof UserIndexFragment);

        home.findViewById(R.id.llBroadcast).performClick();
        Activity web = next(home);
        assertTrue(fragment(web) instanceof WebFragment);
        // Reads the URL the WebView was last told to load, through its Robolectric shadow.
        String url = shadowOf((WebView) fragment(web).getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://pay.vendor.example") && url.contains("platform=1"));

        // An account with the token not-issued replaces the session, and reopening home must start
        // LoginActivity and leave the session logged out. peekNextStartedActivity waits without
        // taking the intent, which getNextStartedActivity then takes.
        UserAccount account = new UserAccount();
        account.setId(1);
        account.setToken("not-issued");
        UserSession.saveAccount(account);
        open(IndexActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
    }
}

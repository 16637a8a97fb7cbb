package com.valrelix.saler.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import apiserver.ApiServer;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.DatabaseManager;
import unnamed.UserAccount;
import unnamed.UserSession;

/** The welcome screen opens login without a stored session and home with one the Application restored. */
public class ShellStartTest extends TaskScreens {

    static String afterWelcome() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j1WelcomeOpensLoginOrRestoredHome() {
        login();
        UserSession.logout();
        assertEquals(LoginActivity.class.getName(), afterWelcome());

        // a session stored by an earlier run, restored by the Application on a cold start
        UserAccount account = new UserAccount();
        account.setId(server().salerIdFor(ApiServer.SALER_PHONE));
        account.setToken(server().tokenFor(ApiServer.SALER_PHONE));
        DatabaseManager.instance.getDatabase("user.db").save(account);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(IndexActivity.class.getName(), afterWelcome());
    }
}

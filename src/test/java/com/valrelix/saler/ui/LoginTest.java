/*
 * Drives LoginActivity through its phone field, code field and two buttons, reading each SMS code
 * back from the test server, and checks the hint toast and which activity each login starts. An
 * unknown number is expected to lead to RegActivity and the seeded saler's number to the home
 * screen showing that saler's name.
 */
package com.valrelix.saler.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import apiserver.ApiServer;
import com.valrelix.saler.R;
import java.util.Objects;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import unnamed.UserSession;

/** Log in with the SMS code; an unknown number goes to registration; an empty phone shows its hint. */
public class LoginTest extends TaskScreens {

    /**
     * Returns the intent the login activity starts after a full code login for the given phone.
     */
    static Intent logIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        // Remembers the code the server already holds for this phone so that the wait below only
        // ends once a new code has been issued. This keeps a second login of the same phone from
        // typing in a stale code.
        String before = server().codeFor(phone);
        login.findViewById(R.id.btnAction).performClick();
        idleUntil(() -> !Objects.equals(before, server().codeFor(phone)));
        ((EditText) login.findViewById(R.id.etCode)).setText(server().codeFor(phone));
        login.findViewById(R.id.btnSub).performClick();
        // Peeking leaves the intent in place for the get on the next line, which consumes it so a
        // later login sees only its own intent.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void j2CodeLogsInUnknownRegistersEmptyHints() {
        // Clears any session left by an earlier test so that the run starts logged out.
        if (UserSession.isLoggedIn()) UserSession.logout();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText("");
        login.findViewById(R.id.btnAction).performClick();
        idleUntil(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));

        // No saler has this phone. The server still sends it a code, but checking the code fails,
        // and the test expects the registration screen to be started.
        Intent reg = logIn(login, "13811112222");
        assertEquals(RegActivity.class.getName(), reg.getComponent().getClassName());

        // Reuses the same login activity; the seeded saler's login must open home, which is then
        // built from the returned intent.
        Activity home = open(logIn(login, ApiServer.SALER_PHONE));
        idleUntil(() -> home.findViewById(R.id.tvName) != null);
        assertEquals("王小丽", text(home.getWindow().getDecorView(), R.id.tvName));
    }
}

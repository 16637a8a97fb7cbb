package com.valrelix.saler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import apiserver.ApiServer;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.UserAccount;
import unnamed.UserSession;

/** Base of the app's tests: one API stand-in per test JVM, the app's base URL pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static ApiServer server;

    protected static ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        return server;
    }

    @Before
    public void pointAppAtServer() {
        System.setProperty("saler.api.url", server().url());
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a logged-in session for the stand-in's seeded saler, as a successful login does. */
    protected static void login() {
        UserAccount account = new UserAccount();
        account.setId(server().salerIdFor(ApiServer.SALER_PHONE));
        account.setPhone(ApiServer.SALER_PHONE);
        account.setToken(server().tokenFor(ApiServer.SALER_PHONE));
        UserSession.saveAccount(account);
    }
}

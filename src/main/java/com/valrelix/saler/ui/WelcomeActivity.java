/*
 * Start screen that, two seconds after scheduleNavigation, opens the index screen for a logged-in
 * session or the login screen otherwise, then finishes itself.
 */
package com.valrelix.saler.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.valrelix.saler.R;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.UserSession;

public final class WelcomeActivity extends BaseActivity {

    private HashMap viewCache;
    /**
     * Created with the activity, so it posts to the main thread's looper.
     */
    private final Handler handler = new Handler();

    public static final void openNextScreen(WelcomeActivity activity) {
        // Checked when the delayed task runs, not when it was scheduled.
        if (UserSession.isLoggedIn()) {
            activity.startActivity(IndexActivity.Companion.createIntent(activity));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // Finishing removes this screen, so back from the next screen does not return here.
        activity.finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing id stores null, which reads back as a miss and triggers a fresh findViewById.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void scheduleNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.openNextScreen(WelcomeActivity.this);
            }
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        // Leaving within the 2 s drops the pending navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

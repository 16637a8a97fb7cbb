package com.valrelix.saler;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valrelix.saler.ui.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppHolder;
import unnamed.UserSession;

/**
 * Sets AppHolder, ships location.db to where the database layer opens it, restores the saved
 * session, and sends the user back to login when the server rejects the token.
 */
public final class SalerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.setApplication(this);
        copyAssetDatabase("location.db");
        UserSession.loadAccount();
        AppHolder.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("TokenExpired".equals(intent.getStringExtra("action"))) {
                    UserSession.logout();
                    startActivity(new Intent(context, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }, new IntentFilter("All"));
    }

    /**
     * Copies the asset once; an existing file is kept.
     */
    private void copyAssetDatabase(String name) {
        File target = getDatabasePath(name);
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

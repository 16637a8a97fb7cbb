/*
 * Keeps the process-wide Application in a static field and uses it for app context access and for
 * in-process broadcasts through LocalBroadcastManager. setApplication must run before any other
 * method, since each one dereferences that field.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class AppHolder {

    static Application application;

    /**
     * Returns the same receiver so a caller can register it and keep it in one expression.
     */
    public static BroadcastReceiver registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter);
        return receiver;
    }

    public static void setApplication(Application application) {
        AppHolder.application = application;
    }

    public static boolean sendLocalBroadcast(Intent intent) {
        return LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    public static Context getAppContext(){
        return application.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }
}

/*
 * Shows short toasts from any thread by posting the work to the main looper. It reuses one Toast,
 * so later calls only update its text and duration. The first call creates that Toast from
 * AppHolder's application, which must already be set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 线程安全的Toast
 */
public final class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    static Toast toast;


    public static void show(final CharSequence text) {
        ToastUtils.handler.post((new Runnable() {
            private final int duration = Toast.LENGTH_SHORT;

            @Override
            public final void run() {
                if (toast == null) {
                    ToastUtils.toast = Toast.makeText(AppHolder.application.getApplicationContext(), text, duration);
                    toast.show();
                } else {
                    toast.setText(text);
                    toast.setDuration(duration);
                    toast.show();
                }
            }
        }));
    }

}

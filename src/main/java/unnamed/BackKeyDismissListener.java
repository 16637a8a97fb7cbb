package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final static BackKeyDismissListener instance = new BackKeyDismissListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it, and other keys pass on.
        if (4 == keyCode) {
            dialog.cancel();
            return true;
        } else {
            return false;
        }
    }

    BackKeyDismissListener(){}
}

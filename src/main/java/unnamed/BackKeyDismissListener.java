/*
 * Shared dialog key listener that cancels the dialog when back is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final static BackKeyDismissListener instance = new BackKeyDismissListener();

    /**
     * The event's action is not checked, so both the press and the release of back reach cancel.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, and other keys pass on.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.cancel();
            return true;
        } else {
            return false;
        }
    }

    BackKeyDismissListener(){}
}

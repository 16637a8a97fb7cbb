/*
 * Launches the Intent held in its "intent" extra for a result, using the "requestCode" extra or 0.
 * It then passes the result to ActivityResultHelper.dispatchResult and finishes.
 */
package com.garravio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActivityResultHelper;

/**
 * activity for response result
 * @see ActivityResultHelper
 */
public final class BridgeActivity extends Activity {

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHelper.dispatchResult(requestCode, resultCode, data);
        // Finishing right after dispatch means this activity lives only as long as the one it
        // launched.
        finish();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        Intent intent = getIntent();
        startActivityForResult(intent.getParcelableExtra("intent"), intent.getIntExtra("requestCode", 0));
    }
}

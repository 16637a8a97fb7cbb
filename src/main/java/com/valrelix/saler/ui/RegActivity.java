/*
 * Hosts RegFragment in a SingleFragmentActivity with its own layout and no arguments.
 */
package com.valrelix.saler.ui;

import android.view.View;

import com.valrelix.saler.R;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import kotlin.Pair;

public final class RegActivity extends SingleFragmentActivity {
    private HashMap viewCache;

    @Override public final int getLayoutId() { return R.layout.a5; }

    @Override
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // This uses the activity's own findViewById, so no root-view check is needed; a null
            // result is cached but looked up again on the next call.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override public final Option getOptions() {
        return new Option(RegFragment.class, new Pair[0]);
    }

}

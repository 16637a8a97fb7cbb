/*
 * Shows one fragment in an activity styled as a dialog. It supplies its own layout and a clear
 * navigation icon, and caches view lookups. After the base class launches the fragment, it turns
 * the toolbar white and the title text black.
 */
package com.garravio.base.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.R;
import unnamed.ViewEnabledExtensions;

public class DialogActivity extends SingleFragmentActivity{

    public static final DialogLauncher launcher = new DialogLauncher();

    private HashMap<Integer, View> viewCache;

    public static final class DialogLauncher {
        private DialogLauncher() {
        }
    }

        /**
         * The option goes in as a Serializable extra under the key "extra".
         */
        public static Intent createIntent(Context context, SingleFragmentActivity.Option option) {
            return new Intent(context, DialogActivity.class).putExtra("extra", option);
        }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    public final View findCachedView(int id) {
        // The map is made on first use. A lookup that finds nothing stores null, so the next call
        // for that id searches again.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final int getNavigationIcon() {
        return R.drawable.ic_clear;
    }

    @Override
    public final void launchFragment() {
        super.launchFragment();
        // The title colour change is posted to the custom view, so it runs after this method and
        // the base launch have returned.
        getToolbar().setBackgroundColor(Color.WHITE);
        ((FrameLayout) findCachedView(R.id.custom_view)).post(() -> ViewEnabledExtensions.setTextColor((TextView) findCachedView(R.id.tvTitle), Color.BLACK));
    }
}

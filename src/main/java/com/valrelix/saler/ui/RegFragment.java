/*
 * Registration prompt whose only action is a button that dials a phone number read from a string
 * resource; the listener is attached once in onFirstShow, and view lookups use a lazily built
 * id-to-View cache that is emptied when the view is destroyed.
 */
package com.valrelix.saler.ui;

import android.view.View;
import android.widget.Button;

import com.valrelix.saler.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.PhoneCalls;
import unnamed.R2;
import unnamed.ViewExtensions;

public final class RegFragment extends BaseFragment {
    private HashMap viewCache;

    @Override public final int getLayoutResId() { return R.layout.ay; }

    @Override
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the root view exists the lookup returns null without caching, so a later call
            // can still find the view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override public final void onFirstShow() {
        ViewExtensions.onClick((Button) findCachedView(R2.id.btnAction), new DialClick());
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private class DialClick extends Lambda implements Function1 {

        DialClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // customer service phone
            String phone = getString(R.string.az);
            // getString needs the fragment attached to a context, which holds while the button is
            // on screen.
            PhoneCalls.callPhone(phone);
            return Unit.INSTANCE;
        }
    }
}

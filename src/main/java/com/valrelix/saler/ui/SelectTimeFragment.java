/*
 * Time picker screen: the layout supplies a TimePicker, onViewReady only enables the options menu,
 * and choosing the confirm item finishes with the picked hour and minute as a Joda LocalTime under
 * item, unlike the date screen, which returns milliseconds under the same key.
 */
package com.valrelix.saler.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;

import com.valrelix.saler.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import org.joda.time.LocalTime;

import kotlin.TuplesKt;
import unnamed.IntentExtensionsKt;
import unnamed.R2;

public final class SelectTimeFragment extends BaseFragment {
    private HashMap viewCache;

    @Override public final int getLayoutResId() { return R.layout.b1; }

    @Override
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override public final void onViewReady(View view) {
        // Without this call onCreateOptionsMenu is never invoked and the confirm item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.a, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.h8) {
            // getCurrentHour reports 0 to 23 whether the picker shows 12- or 24-hour time, so
            // LocalTime accepts it; the resulting seconds are zero.
            int hour = ((TimePicker)findCachedView(R2.id.time)).getCurrentHour();
            int minute = ((TimePicker)findCachedView(R2.id.time)).getCurrentMinute();
            IntentExtensionsKt.finishWithParams(this,
                    TuplesKt.to("item", new LocalTime(hour, minute)));
        }
        // Every item is reported handled, including those this fragment does not react to.
        return true;
    }

}

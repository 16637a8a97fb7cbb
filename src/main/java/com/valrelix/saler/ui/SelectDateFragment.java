/*
 * Date picker screen: it limits a CalendarPickerView to the span from now to one year ahead,
 * preselects the day passed in the arguments under item, and on the confirm menu item finishes
 * with that day's last second in milliseconds, also under item. A returned value can be passed
 * back in, because incoming millis are truncated to local midnight before selection.
 */
package com.valrelix.saler.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.valrelix.saler.R;
import com.garravio.base.ui.base.BaseFragment;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import unnamed.IntentExtensionsKt;
import unnamed.R2;

public final class SelectDateFragment extends BaseFragment {
    private HashMap viewCache;

    @Override public final int getLayoutResId() { return R.layout.b0; }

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
        // dates from today up to one year ahead
        DateTime now = new DateTime();
        DateTime nextYear = now.plusYears(1);
        CalendarPickerView calendar
                = (CalendarPickerView) findCachedView(R2.id.calendar);
        calendar.init(now.toDate(), nextYear.toDate());

        // select date
        Function0<Boolean> selectToday = new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return ((CalendarPickerView)findCachedView(R2.id.calendar))
                        .selectDate(new Date());
            }
        };
        long initialMillis = getArguments().getLong("item");
        // getLong returns 0 when the key is absent, so 0 means no initial date.
        if (initialMillis == 0) {
            selectToday.invoke();
        } else {
            try {
                DateTime initial = new DateTime(initialMillis);
                // Rebuilds the date at 00:00 in the default time zone, so 23:59:59 of a day, as
                // returned below, selects that same day.
                Date initialDay = new DateTime(initial.getYear(), initial.getMonthOfYear(),
                        initial.getDayOfMonth(), 0, 0).toDate();
                ((CalendarPickerView)findCachedView(R2.id.calendar))
                        .selectDate(initialDay);
            } catch (Exception e) {
                // Any exception here falls back to today instead of leaving no selection.
                selectToday.invoke();
            }
        }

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
            Date selectedSystemDate
                    = ((CalendarPickerView)findCachedView(R2.id.calendar))
                    .getSelectedDate();
            DateTime selectedDate = new DateTime(selectedSystemDate);

            // set selected time to the last second of this day
            IntentExtensionsKt.finishWithParams(this, TuplesKt.to("item",
                    selectedDate.plusDays(1).minusSeconds(1).getMillis()));
        }
        // Returning true marks every menu item as handled, not only the confirm item.
        return true;
    }
}

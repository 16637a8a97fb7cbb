/*
 * Opens each picker fragment inside a DialogActivity titled as the app does, works it, and reads
 * what it returns. The date picker is given a day and must preselect it. The time, follow, status,
 * origin and task pickers each return the value of the row or setting chosen. The origin and task
 * pickers read their rows from preferences, which the test seeds first.
 */
package com.valrelix.saler.ui;

import static kotlin.TuplesKt.to;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TimePicker;
import com.garravio.base.ui.pub.DialogActivity;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.squareup.timessquare.CalendarPickerView;
import com.valrelix.saler.R;
import java.util.Arrays;
import java.util.function.Consumer;
import kotlin.Pair;
import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdvertOriginResponse.AdvertOriginItem;
import unnamed.PreferencesHelper;

/** Each picker, in its DialogActivity, returns its value under "item"; the date picker preselects the given day. */
public class PickersTest extends TaskScreens {

    /**
     * Builds the dialog intent with the picker class and its arguments, then lets work operate the
     * picker. It waits for the activity to finish, requires RESULT_OK, and returns the "item"
     * extra of the result.
     */
    @SafeVarargs
    private static Object pickIn(Class<? extends Fragment> picker, Consumer<Activity> work, Pair<String, Object>... args) {
        Activity a = open(DialogActivity.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("请选择", picker, args)));
        work.accept(a);
        idleUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getExtras().get("item");
    }

    @Test
    public void pickersReturnTheirValues() {
        // Three days ahead at 14:30. The picker must select that day's midnight, so the time of
        // day must not leak into the selection.
        DateTime day = new DateTime().plusDays(3).withTime(14, 30, 0, 0);
        Object date = pickIn(SelectDateFragment.class, a -> {
            CalendarPickerView calendar = a.findViewById(R.id.calendar);
            assertEquals(day.withTimeAtStartOfDay().toDate(), calendar.getSelectedDate());
            tapMenuItem(a, R.id.h8);
        }, to("item", day.getMillis()));
        // The returned millis are the last second of the chosen day. For example, midnight plus
        // one day minus one second gives 23:59:59 of the same day.
        assertEquals(day.withTimeAtStartOfDay().plusDays(1).minusSeconds(1).getMillis(), date);

        Object time = pickIn(SelectTimeFragment.class, a -> {
            TimePicker picker = a.findViewById(R.id.time);
            picker.setCurrentHour(9);
            picker.setCurrentMinute(45);
            tapMenuItem(a, R.id.h8);
        });
        assertEquals(new LocalTime(9, 45), time);

        // The second row is expected to return code 2 with its label.
        assertEquals(new Pair<>(2, "面淡"), pickIn(SelectFollowFragment.class, a -> clickRow(a, 1)));
        // The first row of the status picker is expected to match index 2 of the condition codes
        // and tab titles, with the customer suffix added to the title.
        assertEquals(new Pair<>(UserIndexFragment.getConditionCodes()[2], UserIndexFragment.getTabTitles()[2] + "客户"),
                pickIn(SelectStatusFragment.class, a -> clickRow(a, 0)));

        AdvertOriginItem origin = new AdvertOriginItem();
        origin.id = 4;
        origin.name = "医院合作";
        // Seeds the list the origin picker reads from preferences, so its first row is known: id 4
        // and this name.
        PreferencesHelper.putList("AdvertOriginResponse", Arrays.asList(origin));
        AdvertOriginItem picked = (AdvertOriginItem) pickIn(SelectOriginFragment.class, a -> clickRow(a, 0));
        assertEquals("医院合作", picked.name);
        assertEquals(4, picked.id);

        // Likewise seeds two task options; the second row must return the second label.
        PreferencesHelper.putList("TaskSelectOptionsResponse", Arrays.asList(new Pair<>(1, "电话回访"), new Pair<>(2, "上门拜访")));
        assertEquals("上门拜访", ((Pair<?, ?>) pickIn(SelectTaskFragment.class, a -> clickRow(a, 1))).getSecond());
    }
}

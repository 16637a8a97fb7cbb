/*
 * Logs in and opens customer 101's task and follow-up list, reloads it by a simulated pull and
 * checks one follow-up row. It then adds a task through the date, time and name pickers and finds
 * it in a freshly opened list, using the TaskScreens helpers open, next, pick and tapMenuItem.
 */
package com.valrelix.saler.ui;

import static kotlin.TuplesKt.to;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TimePicker;
import com.squareup.timessquare.CalendarPickerView;
import com.valrelix.saler.R;
import java.util.Arrays;
import kotlin.Pair;
import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import unnamed.PreferencesHelper;
import unnamed.TaskRemarkListResponse.TaskRemarkItem;

/** A customer's tasks and follow-ups are listed, a pull reloads them and stops the spinner; a new task with picked date, time and name is created for that customer. */
public class CustomerTasksTest extends TaskScreens {

    @Test
    public void customerTasksAndNewTask() {
        login();
        Activity remarks = open("任务及跟进", TaskRemarkListFragment.class, to("id", 101L));
        TaskRemarkListFragment list = fragment(remarks);
        idleUntil(() -> list.getList().size() >= 2);
        int before = list.getList().size();
        SwipeRefreshLayout srl = remarks.findViewById(R.id.srl);
        srl.setRefreshing(true);
        // setRefreshing(true) does not call the refresh listener, so the private mListener is read
        // by reflection and fired the way a pull would fire it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        idleUntil(() -> !srl.isRefreshing());
        assertEquals(before, list.getList().size());
        int followed = 0;
        while (!"客户对服务感兴趣，预算一万五".equals(list.getList().get(followed).content)) followed++;
        assertEquals("电话回访", text(row(list.getListView(), followed), R.id.fo));
        assertEquals("客户对服务感兴趣，预算一万五", text(row(list.getListView(), followed), R.id.f5));

        remarks.findViewById(R.id.btnAction).performClick();
        Activity add = next(remarks);
        // Seeds the cached task options before the name picker opens; row 1 of that picker is the
        // second pair, so the created task's title is 上门拜访.
        PreferencesHelper.putList("TaskSelectOptionsResponse", Arrays.asList(new Pair<>(1, "电话回访"), new Pair<>(2, "上门拜访")));
        // Two days ahead at midnight, combined with the picked 15:20, gives the task_time the
        // created item must carry.
        DateTime day = new DateTime().plusDays(2).withTimeAtStartOfDay();
        add.findViewById(R.id.llDate).performClick();
        pick(add, a -> {
            ((CalendarPickerView) a.findViewById(R.id.calendar)).selectDate(day.toDate());
            tapMenuItem(a, R.id.h8);
        });
        add.findViewById(R.id.llTime).performClick();
        pick(add, a -> {
            ((TimePicker) a.findViewById(R.id.time)).setCurrentHour(15);
            ((TimePicker) a.findViewById(R.id.time)).setCurrentMinute(20);
            tapMenuItem(a, R.id.h8);
        });
        add.findViewById(R.id.llName).performClick();
        pick(add, a -> clickRow(a, 1));
        ((EditText) add.findViewById(R.id.etRemark)).setText("带合同去");
        add.findViewById(R.id.btnSub).performClick();
        idleUntil(add::isFinishing);

        // A newly opened list must hold one item more than before, and the created task is found
        // by its remark.
        TaskRemarkListFragment after = fragment(open("任务及跟进", TaskRemarkListFragment.class, to("id", 101L)));
        idleUntil(() -> after.getList().size() == before + 1);
        TaskRemarkItem created = after.getList().stream().filter(t -> "带合同去".equals(t.remark)).findFirst().get();
        assertEquals("上门拜访", created.title);
        assertEquals(day.withTime(15, 20, 0, 0).toDate(), created.task_time);
    }
}

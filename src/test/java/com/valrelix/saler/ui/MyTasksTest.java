/*
 * Opens the task index, whose pager shows one task list per status: 0 for unfollowed, 1 for
 * followed. The radio group and the pager are checked to stay in step in both directions. The
 * first unfollowed task is then opened as detail and followed up by phone. The test confirms the
 * follow-up offers a new task for the same customer, then asks the server directly whether the
 * task now lists as followed.
 */
package com.valrelix.saler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import com.garravio.ui.widgets.MRadioButton;
import com.garravio.ui.widgets.MRadioGroup;
import com.valrelix.saler.R;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import unnamed.ApiClient;
import unnamed.PageInfo;
import unnamed.ResultTransformer;
import unnamed.TaskListRequest;
import unnamed.TaskListResponse;
import unnamed.TaskListResponse.TaskItem;
import unnamed.UserSession;

/** The two pages list unfollowed and followed tasks; detail; follow-up (default address) marks the task followed and offers a new task for its customer. */
public class MyTasksTest extends TaskScreens {

    /**
     * Finds the pager page whose "status" argument equals status, waits for its list to load, and
     * checks that every loaded item carries that status. It also checks that the first row shows
     * the matching follow label.
     */
    private static TaskListFragment page(Activity index, int status) {
        TaskIndexFragment tasks = fragment(index);
        // The page fragments may be created only after the pager settles, so this waits until one
        // with the wanted status exists.
        idleUntil(() -> tasks.getFm().getFragments().stream().anyMatch(f -> f.getArguments().getInt("status") == status));
        TaskListFragment page = (TaskListFragment) tasks.getFm().getFragments().stream()
                .filter(f -> f.getArguments().getInt("status") == status).findFirst().get();
        idleUntil(() -> !page.getList().isEmpty());
        for (int i = 0; i < page.getList().size(); i++) {
            assertEquals(status, ((TaskItem) page.getList().get(i)).status);
        }
        assertEquals(status == 0 ? "未跟进" : "已跟进", text(row(page.getListView(), 0), R.id.tvTaskFollow));
        return page;
    }

    @Test
    public void myTasksDetailAndFollowUp() {
        login();
        Activity index = open("我的任务", TaskIndexFragment.class);
        TaskListFragment unfollowed = page(index, 0);
        ((MRadioGroup) index.findViewById(R.id.rg)).check(R.id.fl);
        assertEquals(1, ((ViewPager) index.findViewById(R.id.vp)).getCurrentItem());
        page(index, 1);
        ((ViewPager) index.findViewById(R.id.vp)).setCurrentItem(0);
        assertTrue(((MRadioButton) index.findViewById(R.id.fk)).isChecked());

        // The task is taken before follow-up so that its title, phone, customer id and id can be
        // compared after its status changes.
        TaskItem task = (TaskItem) unfollowed.getList().get(0);
        row(unfollowed.getListView(), 0).performClick();
        Activity detail = next(index);
        // The detail root turning visible marks that the task data has been loaded and bound.
        idleUntil(() -> detail.findViewById(R.id.fakeRoot).getVisibility() == View.VISIBLE);
        assertEquals(task.title, text(detail.getWindow().getDecorView(), R.id.tvTaskName));
        assertEquals(task.phone, text(detail.getWindow().getDecorView(), R.id.tvPhone));

        // The row's floating button opens the follow-up screen rather than the detail.
        row(unfollowed.getListView(), 0).findViewById(R.id.fab).performClick();
        Activity follow = next(index);
        View screen = follow.getWindow().getDecorView();
        assertEquals(task.title, text(screen, R.id.tvName));
        // The address field is filled asynchronously with the default address, so this waits for
        // it instead of reading it at once.
        idleUntil(() -> "广东省深圳市".equals(text(screen, R.id.tvAddress)));
        follow.findViewById(R.id.llType).performClick();
        // Picks the first follow mode from the list the type row opens.
        pick(follow, a -> clickRow(a, 0));
        assertEquals("电话", text(screen, R.id.tvType));
        ((EditText) follow.findViewById(R.id.etRemark)).setText("已电话沟通");
        follow.findViewById(R.id.btnSub).performClick();
        // Submitting starts a screen through the bridge; pick then confirms it with its positive
        // button. The follow-up screen must finish, and the activity it starts next hosts
        // AddTaskFragment.
        idleUntil(() -> shadowOf(follow).peekNextStartedActivity() != null);
        pick(follow, a -> a.findViewById(R.id.btnPositive).performClick());
        assertTrue(follow.isFinishing());
        AddTaskFragment newTask = fragment(next(follow));
        // The new-task screen must receive the followed task's customer id under "id".
        assertEquals(task.advert_experience_id, newTask.getArguments().getLong("id"));

        // Queries the task list with status 1, the followed page's status, straight through the
        // API client. This checks the server-side state rather than the screen.
        AtomicReference<TaskListResponse> followed = new AtomicReference<>();
        ResultTransformer.unwrapResult(ApiClient.<TaskListResponse>request(
                new TaskListRequest(new PageInfo((byte) 0), UserSession.getUserId(), 1))).subscribe(followed::set);
        idleUntil(() -> followed.get() != null);
        assertTrue(followed.get().data.stream().anyMatch(t -> t.id == task.id));
    }
}

/*
 * End-to-end tests of the customer screens, each starting with login. They cover condition tabs
 * and paging, the level filter panel, keyword search and receiving a customer, adding a customer
 * with phone validation, changing status and releasing from the detail screen, and editing basic
 * info. Helpers find a tab's UserListFragment by its condition argument among the index fragment's
 * children and wait until its first page has arrived.
 */
package com.valrelix.saler.ui;

import static kotlin.TuplesKt.to;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.squareup.timessquare.CalendarPickerView;
import com.valrelix.saler.R;
import java.util.Arrays;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import unnamed.AdvertOriginResponse.AdvertOriginItem;
import unnamed.CustomerListResponse.CustomerItem;
import unnamed.PreferencesHelper;

/** The customer screens in their hosting activities against the API stand-in. */
public class CustomersTest extends TaskScreens {

    /** Opens the customers screen on the tab of {@code condition} and waits for its first page. */
    static UserListFragment tab(Activity index, int condition) {
        // Searches getConditionCodes in order for the tab index; a condition that is not in the
        // array runs past its end and throws.
        int i = 0;
        while (UserIndexFragment.getConditionCodes()[i] != condition) i++;
        ((ViewPager) index.findViewById(R.id.vp)).setCurrentItem(i);
        idleUntil(() -> page(index, condition) != null && !page(index, condition).getList().isEmpty());
        return page(index, condition);
    }

    /**
     * Returns null until the pager has created the page for that condition, which is why tab()
     * waits for a non-null result.
     */
    static UserListFragment page(Activity index, int condition) {
        for (Fragment f : ((UserIndexFragment) fragment(index)).getFm().getFragments()) {
            if (f instanceof UserListFragment && f.getArguments().getInt("condition") == condition) return (UserListFragment) f;
        }
        return null;
    }

    static boolean has(List<CustomerItem> list, long id) {
        return list.stream().anyMatch(c -> c.id == id);
    }

    @Test
    public void j5TabListsItsConditionAndNextPageLoads() {
        login();
        Activity index = open("客户", UserIndexFragment.class);
        UserListFragment potential = tab(index, 3);
        assertTrue(potential.getList().stream().allMatch(c -> c.condition == 3));
        assertEquals("潜在", text(row(potential.getListView(), 0), R.id.dl));

        // The all tab, condition -1, shows 15 items on its first page; scrolling far past the end
        // must load more than 15.
        UserListFragment all = tab(index, -1);
        assertEquals(15, all.getList().size());
        row(all.getListView(), 0);
        all.getListView().scrollBy(0, 100000);
        idleUntil(() -> all.getList().size() > 15);
    }

    @Test
    public void j6LevelFilterNarrowsListAndCancelHidesPanel() {
        login();
        Activity index = open("客户", UserIndexFragment.class);
        UserListFragment all = tab(index, -1);
        View panel = index.findViewById(R.id.flFilter);
        // Opens the filter panel with menu item hb; picking fw and submitting must both hide the
        // panel and narrow the 15 items.
        tapMenuItem(index, R.id.hb);
        assertEquals(View.VISIBLE, panel.getVisibility());
        index.findViewById(R.id.fw).performClick();
        index.findViewById(R.id.btnSub).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // seeded levels run 1, 2, 3 from id 101: level 1 is id % 3 == 2
        idleUntil(() -> all.getList().size() < 15 && all.getList().stream().allMatch(c -> c.id % 3 == 2));

        tapMenuItem(index, R.id.hb);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Cancelling after reopening the panel must also hide it.
        index.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void j7KeywordFindsAndReceiveToasts() {
        login();
        Activity search = open("搜索客户", SearchListFragment.class);
        EditText keyword = search.findViewById(R.id.etSearch);
        keyword.setText("赵小红");
        // Fires the IME search action on the field, as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(android.R.id.list);
        View found = row(list, 0);
        assertEquals("赵小红", text(found, R.id.h1));
        // h2 is visible on the found row before the click; the 领取成功 toast and a fresh lookup of
        // row 0 with h2 gone show that the receive was applied.
        assertEquals(View.VISIBLE, found.findViewById(R.id.h2).getVisibility());
        found.performClick();
        idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> row(list, 0).findViewById(R.id.h2).getVisibility() == View.GONE);
    }

    @Test
    public void j8NewCustomerAppearsAndShortPhoneRefused() {
        login();
        Activity index = open("客户", UserIndexFragment.class);
        UserListFragment all = tab(index, -1);
        tapMenuItem(index, R.id.hc);
        Activity add = next(index);
        EditText phone = add.findViewById(R.id.etPhone);
        // A ten-digit number must be refused with a toast and leave the screen open; the
        // eleven-digit number below is accepted.
        phone.setText("1370000000");
        add.findViewById(R.id.btnSub).performClick();
        idleUntil(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        phone.setText("13700000001");
        ((EditText) add.findViewById(R.id.etName)).setText("林新");
        add.findViewById(R.id.btnSub).performClick();
        idleUntil(add::isFinishing);
        // The new customer must appear at position 0 of the all list, showing the entered name in
        // h1.
        idleUntil(() -> "13700000001".equals(all.getList().get(0).phone));
        assertEquals("林新", text(row(all.getListView(), 0), R.id.h1));
    }

    @Test
    public void j9StatusSavedAndReleaseReturnsToRefreshedList() {
        login();
        Activity index = open("客户", UserIndexFragment.class);
        UserListFragment abandoned = tab(index, 4);
        CustomerItem item = abandoned.getList().get(0);
        row(abandoned.getListView(), 0).performClick();
        Activity detail = next(index);
        detail.findViewById(R.id.btnChangeStatus).performClick();
        // Row 3 of the status picker must set 成交客户 and move the customer from tab 4's list to tab
        // 5's.
        pick(detail, picker -> clickRow(picker, 3));
        idleUntil(() -> "成交客户".equals(text(detail.getWindow().getDecorView(), R.id.tvStatus)));
        UserListFragment done = page(index, 5);
        idleUntil(() -> !has(abandoned.getList(), item.id) && has(done.getList(), item.id));

        detail.findViewById(R.id.btnRelease).performClick();
        // Release asks for confirmation; btnPositive confirms it, the detail screen finishes and
        // the customer leaves tab 5's list.
        pick(detail, dialog -> dialog.findViewById(R.id.btnPositive).performClick());
        idleUntil(detail::isFinishing);
        idleUntil(() -> !has(done.getList(), item.id));
    }

    @Test
    public void j10InfoShowsCustomerAndEditSaves() {
        login();
        // Opens the editor for customer 102 with edit set to true and waits until the loaded name
        // appears before changing fields.
        Activity edit = open("编辑资料", UserInfoFragment.class, to("id", 102L), to("edit", true));
        EditText name = edit.findViewById(R.id.etName);
        idleUntil(() -> "张敏".equals(name.getText().toString()));
        assertEquals("13900000102", text(edit.getWindow().getDecorView(), R.id.etPhone));
        name.setText("张敏慧");
        DateTime day = new DateTime().plusDays(5).withTimeAtStartOfDay();
        edit.findViewById(R.id.llDate).performClick();
        pick(edit, a -> {
            ((CalendarPickerView) a.findViewById(R.id.calendar)).selectDate(day.toDate());
            tapMenuItem(a, R.id.h8);
        });
        AdvertOriginItem origin = new AdvertOriginItem();
        origin.id = 4;
        origin.name = "医院合作";
        // Caches a single origin before the picker opens, so row 0 of the picker is 医院合作.
        PreferencesHelper.putList("AdvertOriginResponse", Arrays.asList(origin));
        edit.findViewById(R.id.llOrigin).performClick();
        pick(edit, a -> clickRow(a, 0));
        edit.findViewById(R.id.btnSub).performClick();
        idleUntil(edit::isFinishing);

        // Reopening without edit must show the saved name, the picked date as yyyy-MM-dd from
        // ISODateTimeFormat.date(), and the chosen origin.
        Activity info = open("基本资料", UserInfoFragment.class, to("id", 102L));
        View shown = info.getWindow().getDecorView();
        idleUntil(() -> "张敏慧".equals(text(shown, R.id.etName)));
        assertEquals(day.toString(ISODateTimeFormat.date()), text(shown, R.id.tvDate));
        assertEquals("医院合作", text(shown, R.id.tvOrigin));
    }
}

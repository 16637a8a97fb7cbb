/*
 * Opens the saler's own order list in a single-fragment host and checks the row count and the
 * first row's full amount and status. It then opens that row's detail and checks the unpaid sum,
 * the address assembled from area names, and the process steps.
 */
package com.valrelix.saler.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.valrelix.saler.R;
import org.junit.Test;

/** My orders; an order's detail shows the unpaid amount, address names from location.db and its steps. */
public class MyOrdersTest extends TaskScreens {

    @Test
    public void j13MyOrdersAndDetail() {
        login();
        Activity orders = open("我的订单", MineOrderListFragment.class);
        // row() scrolls to the position and waits for its view holder, so the list has loaded
        // before getList() is counted below.
        View first = row(orders.findViewById(android.R.id.list), 0);
        assertEquals(4, ((MineOrderListFragment) fragment(orders)).getList().size());
        assertEquals("全额：￥12800元", text(first, R.id.dm));
        assertEquals("待付款", text(first, R.id.dl));

        clickRow(orders, 0);
        Activity detail = next(orders);
        View root = detail.getWindow().getDecorView();
        // The step container filling up is the signal that the detail data has arrived and been
        // bound.
        idleUntil(() -> root.findViewById(R.id.dh) != null && ((ViewGroup) root.findViewById(R.id.dh)).getChildCount() > 0);
        assertEquals("￥9800元", text(root, R.id.tvUnpaid));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llUnpaid).getVisibility());
        assertEquals("广东省深圳市福田区福田区福华路18号", text(root, R.id.tvAddress));
        // The first child of the step container holds one view per process step; two steps are
        // expected here.
        ViewGroup steps = (ViewGroup) ((ViewGroup) root.findViewById(R.id.dh)).getChildAt(0);
        assertEquals(2, steps.getChildCount());
        assertEquals("支付定金", text(steps.getChildAt(1), R.id.tvName));
    }
}

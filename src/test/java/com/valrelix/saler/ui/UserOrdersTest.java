/*
 * Opens the order list of one customer, whose id is passed as the "id" argument. It checks the
 * number of orders and the first row's title, full and paid amounts, status and name.
 */
package com.valrelix.saler.ui;

import static kotlin.TuplesKt.to;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import com.valrelix.saler.R;
import org.junit.Test;

/** A customer's orders, money formatted, with their status label. */
public class UserOrdersTest extends TaskScreens {

    @Test
    public void j12CustomerOrdersListed() {
        login();
        // The id goes in as a long, so the fragment must read it as one.
        Activity orders = open("订单", UserOrderListFragment.class, to("id", 105L));
        View first = row(orders.findViewById(android.R.id.list), 0);
        assertEquals(2, ((UserOrderListFragment) fragment(orders)).getList().size());
        assertEquals("金牌月嫂 26天", text(first, R.id.f3));
        assertEquals("全额：￥12800元", text(first, R.id.dm));
        assertEquals("￥3000元", text(first, R.id.gs));
        assertEquals("待付款", text(first, R.id.dl));
        assertEquals("张桂芳", text(first, R.id.h1));
    }
}

/*
 * Builds an OrderDetailActivity from an intent whose item extra is a filled OrderPromoteInfo, then
 * checks the formatted fields on screen.
 */
package com.valrelix.saler.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.valrelix.saler.R;
import java.math.BigDecimal;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;
import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.OrderPromoteListResponse.OrderPromoteInfo;

/** The income order given as extra "item": status by process, end date from product_days. */
public class IncomeOrderTest extends TaskScreens {

    @Test
    public void j14ShowsGivenOrder() {
        OrderPromoteInfo order = new OrderPromoteInfo();
        order.process = 2;
        order.schedule_date = new DateTime(2024, 3, 1, 9, 0).toDate();
        order.product_days = 26;
        order.order_no = "SO1";
        order.total_money = Money.of(CurrencyUnit.of("CNY"), new BigDecimal("12800.00"));
        order.province = 110000;
        order.city = 110100;
        order.area = 110105;
        order.address = "建国路88号";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("item", order);
        Activity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // Worked values: process 2 shows as 待上单. Schedule date 2024-03-01 plus 26 product days
        // gives 2024-03-27, marked as an estimate. 12800.00 CNY shows as ￥12800 without decimals.
        // The three region codes become their names ahead of the street address.
        assertEquals("待上单", text(root, R.id.tvStatus));
        assertEquals("2024-03-27（预计）", text(root, R.id.tvEndDate));
        assertEquals("NO.SO1", text(root, R.id.tvSn));
        assertEquals("￥12800", text(root, R.id.tvPrice));
        assertEquals("北京市市辖区朝阳区建国路88号", text(root, R.id.tvAddress));
    }
}

/*
 * Renders one OrderPromoteInfo that arrives as the serializable extra "item". First the process
 * code chooses the status label, its colour and how the start and end dates are worked out. Then
 * the order number, title, price, schedule date, customer name, phone and composed address are
 * filled in. The close button finishes the activity, and tapping the phone text dials that number.
 */
package com.valrelix.saler.ui

import android.graphics.Color
import android.widget.ImageButton
import android.widget.TextView
import com.valrelix.saler.R
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.BaseActivity
import unnamed.CityRepository
import unnamed.OrderPromoteListResponse
import unnamed.R2
import unnamed.formatMoney
import unnamed.callPhone
import unnamed.onClick

class OrderDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.a7

    override fun initViews() {
        // The extra must be present and of this type, or the cast throws before any view is
        // filled.
        var data = intent.getSerializableExtra("item") as OrderPromoteListResponse.OrderPromoteInfo
        when (data.process) {
            // For process 2 both dates come from schedule_date and are marked as estimates. With
            // product_days of 26, the end shows the date 26 days after the schedule date.
            2 -> {
                findViewById<TextView>(R2.id.tvStatus).text = "待上单"
                // Processes 2 and 3 share the amber colour, and every other code gets green.
                findViewById<TextView>(R2.id.tvStatus).setTextColor(Color.rgb(243, 172, 3))
                findViewById<TextView>(R2.id.tvStartDate).text = "${DateTime(data.schedule_date).toString(ISODateTimeFormat.date())}（预计）"
                findViewById<TextView>(R2.id.tvEndDate).text =  "${DateTime(data.schedule_date).plusDays(data.product_days).toString(ISODateTimeFormat.date())}（预计）"
            }
            3 -> {
                findViewById<TextView>(R2.id.tvStatus).text = "上单中"
                findViewById<TextView>(R2.id.tvStatus).setTextColor(Color.rgb(243, 172, 3))
                // For process 3 the start is the real service_start. Only the end is an estimate,
                // and both stay empty while service_start is null.
                findViewById<TextView>(R2.id.tvStartDate).text = if (data.service_start == null) "" else DateTime(data.service_start).toString(ISODateTimeFormat.date())
                findViewById<TextView>(R2.id.tvEndDate).text = if (data.service_start == null) "" else "${DateTime(data.service_start).plusDays(data.product_days).toString(ISODateTimeFormat.date())}（预计）"
            }
            else -> {
                findViewById<TextView>(R2.id.tvStatus).text = "已完成"
                findViewById<TextView>(R2.id.tvStatus).setTextColor(Color.rgb(4, 184, 9))
                // Any other code shows actual start and end dates, and each one is blank on its
                // own when its field is null.
                findViewById<TextView>(R2.id.tvStartDate).text = if (data.service_start == null) "" else DateTime(data.service_start).toString(ISODateTimeFormat.date())
                findViewById<TextView>(R2.id.tvEndDate).text = if (data.service_end == null) "" else DateTime(data.service_end).toString(ISODateTimeFormat.date())
            }
        }
        findViewById<TextView>(R2.id.tvSn).text = "NO.${data.order_no}"
        findViewById<TextView>(R2.id.tvTitle).text = data.title
        findViewById<TextView>(R2.id.tvPrice).text = "￥${data.total_money.formatMoney()}"
        findViewById<TextView>(R2.id.tvDate).text = DateTime(data.schedule_date).toString(ISODateTimeFormat.date())
        //用户信息
        findViewById<TextView>(R2.id.tvName).text = data.username
        findViewById<TextView>(R2.id.tvPhone).text = data.phone
        //地址
        findViewById<TextView>(R2.id.tvAddress).text = "${CityRepository.getCityNameByCode(data.province)}${CityRepository.getCityNameByCode(data.city)}${CityRepository.getCityNameByCode(data.area)}${data.address}"



        findViewById<ImageButton>(R2.id.ibtnClose).onClick {//关闭按钮
           finish()
        }
        findViewById<TextView>(R2.id.tvPhone).onClick {//拨打电话
            callPhone(data.phone)
        }
    }
}

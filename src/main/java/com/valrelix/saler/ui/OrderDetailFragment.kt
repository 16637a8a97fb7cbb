/*
 * Shows the details of one OrderInfo taken from the "item" argument. It fills the caregiver block,
 * the order fields and the status, then builds the money breakdown with Joda Money. The order's
 * process history is handed to an embedded OrderWaterFragment, and the timeline section is then
 * revealed.
 */
package com.valrelix.saler.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import de.hdodenhof.circleimageview.CircleImageView
import org.joda.money.CurrencyUnit
import org.joda.money.Money
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.math.BigDecimal
import java.util.Locale
import unnamed.CityRepository
import unnamed.ImageLoader
import unnamed.OrderListResponse
import unnamed.OrderStatusBinder
import unnamed.R2
import unnamed.contextOf
import unnamed.formatMoney
import unnamed.show
import unnamed.withArguments

class OrderDetailFragment:BaseFragment() {
    override fun getLayoutResId(): Int =R.layout.ax

    private val detail:OrderListResponse.OrderInfo by lazy {
        // Being lazy, the argument is read on first use in onViewReady. It must have been put
        // there under "item", as MineOrderListFragment does.
        arguments!!.getSerializable("item") as OrderListResponse.OrderInfo
    }

    override fun onViewReady(view: View) {
        //服务人员信息
        var context=contextOf(this)
        ImageLoader.loadImage(context,getRoot().findViewById<CircleImageView>(R2.id.avatar),detail.caregiver.icon,R.drawable.d2,R.drawable.d2)
        // service_item 3 picks drawable aq and any other value picks ap. The level set below then
        // selects a state within that drawable.
        getRoot().findViewById<ImageView>(R2.id.ivLevelName).setImageResource(if(detail.service_item==3)R.drawable.aq else R.drawable.ap)
        getRoot().findViewById<ImageView>(R2.id.ivLevel).setImageLevel(detail.caregiver.level)
        getRoot().findViewById<ImageView>(R2.id.ivLevelName).setImageLevel(detail.caregiver.level)
        getRoot().findViewById<TextView>(R2.id.tvName).text = ""+detail.caregiver.name
        getRoot().findViewById<TextView>(R2.id.tvService).text = ""+detail.title
        getRoot().findViewById<ImageView>(R2.id.ivAuth).setImageResource(if (detail.caregiver.is_credit != 0) R.drawable.d6 else R.drawable.eg)
        //订单信息
        getRoot().findViewById<TextView>(R2.id.tvSn).text = "NO.${detail.order_no}"
        getRoot().findViewById<TextView>(R2.id.tvRemark).text = detail.remark
        getRoot().findViewById<TextView>(R2.id.tvDate).text = DateTime(detail.schedule_date).toString(ISODateTimeFormat.date())
        getRoot().findViewById<TextView>(R2.id.tvAddress).text = "${CityRepository.getCityNameByCode(detail.province)}${CityRepository.getCityNameByCode(detail.city)}${CityRepository.getCityNameByCode(detail.area)}${detail.address}"
        getRoot().findViewById<TextView>(R2.id.tvContact).text = detail.username
        getRoot().findViewById<TextView>(R2.id.tvPhone).text = detail.phone
        //订单状态
        OrderStatusBinder.bind(getRoot().findViewById<TextView>(R2.id.tvStatus), detail.process)

        // A null coupon becomes zero in the currency of Locale.CHINA. Joda Money's plus needs both
        // amounts in the same currency.
        val couponAmount = detail.coupon_momey?: Money.zero(CurrencyUnit.of(Locale.CHINA))
        //金额相关
        getRoot().findViewById<TextView>(R2.id.tvCoupon).text = "-￥${(couponAmount).formatMoney()}元"
        // The shown price adds the coupon back onto total_money, so a total of 900 with a coupon
        // of 100 shows 1000.
        getRoot().findViewById<TextView>(R2.id.tvPrice).text = "￥${detail.total_money.plus(couponAmount).formatMoney()}元"
        getRoot().findViewById<TextView>(R2.id.tvPaid).text = "￥${detail.pay_money.formatMoney()}元"
        val unpaid = detail.total_money.minus(detail.pay_money)
        // The unpaid row is filled and shown only when something is owed. For example, a total of
        // 900 with 300 paid shows 600, while zero or less leaves the row as the layout defines it.
        if (unpaid.amount > BigDecimal.ZERO) {
            getRoot().findViewById<TextView>(R2.id.tvUnpaid).text = "￥${unpaid.formatMoney()}元"
            getRoot().findViewById<LinearLayout>(R2.id.llUnpaid).show()
        }
        //订单进度信息列表
        fm.beginTransaction().replace(R.id.dh, OrderWaterFragment()
                .withArguments("list" to detail.order_process)).commitAllowingStateLoss()
        //时间轴
        getRoot().findViewById<LinearLayout>(R2.id.llTimeLine).show()
    }
}

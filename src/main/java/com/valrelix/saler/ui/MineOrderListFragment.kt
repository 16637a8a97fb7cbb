/*
 * Shows a paged list of OrderInfo items. It finds or creates its presenter fragment through the
 * fragment manager, and it supplies row spacing and the row adapter to the list base class. A tap
 * on a row opens OrderDetailFragment inside a SingleFragmentActivity and passes the item under the
 * key "item". The nested adapter fills each row with the caregiver, title, dates, money, status
 * and contacts, and dials the order phone when the phone view is tapped.
 */
package com.valrelix.saler.ui

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.AdapterDelegate
import unnamed.BindableViewHolder
import unnamed.ImageLoader
import unnamed.OrderListResponse
import unnamed.OrderStatusBinder
import unnamed.SpacingItemDecoration
import unnamed.activityOf
import unnamed.callPhone
import unnamed.contextOf
import unnamed.dimen
import unnamed.formatMoney
import unnamed.onClick

class MineOrderListFragment : SingleTypePageListFragment<OrderListResponse.OrderInfo>() {

    //复用已添加的Presenter，没有或已分离时新建并添加
    private val presenter: MineOrderListPresenter by lazy {
        // The canonical class name is used both as the lookup tag and as the class name given to
        // Fragment.instantiate, so the lookup finds the same presenter that creation adds.
        var tag = MineOrderListPresenter::class.java.canonicalName
        var existing = fm.findFragmentByTag(tag)
        // A detached presenter is not reused, and a fresh one is added in its place.
        if (existing == null || existing.isDetached) {
            val created = Fragment.instantiate(context, tag, null) as MineOrderListPresenter
            // The presenter shares this fragment's arguments, so it sees the same input.
            created.arguments = arguments
            // Container id 0 adds the presenter with no view slot. commitAllowingStateLoss lets
            // the add go through after state is saved, but the add can then be lost on restore.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as MineOrderListPresenter
        }
    }

    /**
     * Reading the lazy property here runs the find-or-add step the first time the presenter is
     * needed.
     */
    override fun createPresenter(): BasePresenter<*> = presenter

    override fun createItemDecoration(): RecyclerView.ItemDecoration =
            SpacingItemDecoration(activityOf(this).dimen(R.dimen.d8))

    override fun createAdapterDelegate(): AdapterDelegate<OrderListResponse.OrderInfo> = MineOrderListAdapter(this)

    override fun onItemClick(item: OrderListResponse.OrderInfo) {
        // The key "item" must match the key that OrderDetailFragment reads from its arguments.
        startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this),SingleFragmentActivity.Option("订单详情",OrderDetailFragment::class.java,"item" to item)))
    }


    class MineOrderListAdapter(private val fragment: BaseFragment) : BindableViewHolder<OrderListResponse.OrderInfo>(R.layout.bs) {

        override fun isForItem(item: Any?): Boolean = item is OrderListResponse.OrderInfo

        override fun bindEvents(item: OrderListResponse.OrderInfo) {
            getView(R.id.dp).onClick {
                // A null phone is passed on as an empty string.
                callPhone(item.phone?:"")
            }
        }

        override fun bindItemContent(item: OrderListResponse.OrderInfo) {
            (getView(R.id.h5) as ImageView).setImageResource(if(item.service_item==3)R.drawable.aq else R.drawable.ap)
            val caregiver = item.caregiver
            val ivCare = getView(R.id.dw) as ImageView
            ImageLoader.loadImage(contextOf(fragment), ivCare, caregiver.icon, R.drawable.d2, R.drawable.d2)
            (getView(R.id.h4) as ImageView).setImageLevel(caregiver.level)
            (getView(R.id.h5) as ImageView).setImageLevel(caregiver.level)
            setText(R.id.h1, "" + caregiver.name)
            // A nonzero is_credit picks drawable d6, and zero picks eg.
            getIconView().setImageResource(if (caregiver.is_credit != 0) R.drawable.d6 else R.drawable.eg)
            setText(R.id.f3, item.title)
            // ISODateTimeFormat.date() renders only the calendar date, in yyyy-MM-dd form.
            setText(R.id.ek, "预约时间：" + DateTime(item.schedule_date).toString(ISODateTimeFormat.date()))
            setText(R.id.dm, "全额：￥" + item.total_money.formatMoney()+"元")
            // The process code is turned into status text by OrderStatusBinder, the same binder
            // the detail fragment uses.
            OrderStatusBinder.bind(getView(R.id.dl) as TextView,item.process)
            setText(R.id.gs, "￥"+ item.pay_money.formatMoney()+"元")

            setText(R.id.dp, item.phone ?: "")
            // A null belonguser or saleruser falls back to the fixed label in quotes.
            setText(R.id.gt,"归属人："+(item.belonguser?:"公司"))
            setText(R.id.gu,"跟进人："+(item.saleruser?:"公司"))
        }

    }
}

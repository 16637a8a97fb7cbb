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
import unnamed.MineOrderListResponse
import unnamed.OrderStatusBinder
import unnamed.SpaceItemDecoration
import unnamed.callPhone
import unnamed.ctx
import unnamed.dimen
import unnamed.formatMoney
import unnamed.onClick

class MineOrderListFragment : SingleTypePageListFragment() {

    //复用已添加的Presenter，没有或已分离时新建并添加
    private val presenter: MineOrderListPresenter by lazy {
        var tag = MineOrderListPresenter::class.java.canonicalName
        var p = obtainFragmentManager().findFragmentByTag(tag)
        if (p == null || p.isDetached) {
            val created = Fragment.instantiate(context, tag, null) as MineOrderListPresenter
            created.arguments = arguments
            obtainFragmentManager().beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            p as MineOrderListPresenter
        }
    }

    override fun createPresenter(): BasePresenter = presenter

    override fun createItemDecoration(): RecyclerView.ItemDecoration =
            SpaceItemDecoration(activity.dimen(R.dimen.d8))

    override fun createAdapter(): AdapterDelegate = MineOrderListAdapter(this)

    override fun bindItem(item: Any) {
        val i=item as MineOrderListResponse.Order
        startActivity(SingleFragmentActivity.Launcher.createIntent(ctx,SingleFragmentActivity.Option("订单详情",OrderDetailFragment::class.java,"item" to i)))
    }


    class MineOrderListAdapter(private val fragment: BaseFragment) : BindableViewHolder(R.layout.bs) {

        override fun matchesItem(item: Any): Boolean = item is MineOrderListResponse.Order

        override fun setListeners(item: Any) {
            val order = item as MineOrderListResponse.Order
            findView(R.id.dp).onClick {
                callPhone(order.phone?:"")
            }
        }

        override fun convert(item: Any) {
            val order = item as MineOrderListResponse.Order
            (findView(R.id.h5) as ImageView).setImageResource(if(order.service_item==3)R.drawable.aq else R.drawable.ap)
            val caregiver = order.caregiver
            val ivCare = findView(R.id.dw) as ImageView
            ImageLoader.loadImage(fragment.ctx, ivCare, caregiver.icon, R.drawable.d2, R.drawable.d2)
            (findView(R.id.h4) as ImageView).setImageLevel(caregiver.level)
            (findView(R.id.h5) as ImageView).setImageLevel(caregiver.level)
            setText(R.id.tvName, "" + caregiver.name)
            getIconView().setImageResource(if (caregiver.is_credit != 0) R.drawable.d6 else R.drawable.eg)
            setText(R.id.f3, order.title)
            setText(R.id.ek, "预约时间：" + DateTime(order.schedule_date).toString(ISODateTimeFormat.date()))
            setText(R.id.dm, "全额：￥" + order.total_money.formatMoney()+"元")
            OrderStatusBinder.bind(findView(R.id.dl) as TextView,order.process)
            setText(R.id.gs, "￥"+ order.pay_money.formatMoney()+"元")

            setText(R.id.dp, order.phone ?: "")
            setText(R.id.gt,"归属人："+(order.belonguser?:"公司"))
            setText(R.id.gu,"跟进人："+(order.saleruser?:"公司"))
        }

    }
}

/*
 * Shows a paged list of a customer's orders, with each row showing the caregiver, schedule date,
 * amounts, process status, phone and the staff the order belongs to. Loading is handled by a
 * UserOrderListPresenter held as a separate fragment, which is found or added by canonical class
 * name and receives this fragment's arguments. Rows are spaced by a SpacingItemDecoration sized
 * from a dimension resource and bound by UserOrderListAdapter.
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
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.AdapterDelegate
import unnamed.BindableViewHolder
import unnamed.CustomerOrderListResponse
import unnamed.ImageLoader
import unnamed.OrderStatusBinder
import unnamed.SpacingItemDecoration
import unnamed.activityOf
import unnamed.callPhone
import unnamed.contextOf
import unnamed.dimen
import unnamed.formatMoney
import unnamed.onClick

class UserOrderListFragment : SingleTypePageListFragment<CustomerOrderListResponse.CustomerOrderItem>() {

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }


    // Reuses the attached presenter fragment, or adds a new one under its class name
    private val presenter: UserOrderListPresenter by lazy {
        var fragment = fm.findFragmentByTag(UserOrderListPresenter::class.java.canonicalName)
        if (fragment == null || fragment.isDetached) {
            fragment = Fragment.instantiate(context, UserOrderListPresenter::class.java.canonicalName, null) as UserOrderListPresenter
            // The forwarded arguments are the only input the presenter gets from this screen.
            fragment.arguments = arguments
            fm.beginTransaction().add(0, fragment, UserOrderListPresenter::class.java.canonicalName).commitAllowingStateLoss()
        }
        fragment as UserOrderListPresenter
    }

    override fun createAdapterDelegate(): AdapterDelegate<CustomerOrderListResponse.CustomerOrderItem> {
        return UserOrderListAdapter(this)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The spacing size is read through the hosting activity, so this needs the fragment to be
        // attached.
        return SpacingItemDecoration(activityOf(this).dimen(R.dimen.d8))
    }

    class UserOrderListAdapter(private val fragment: BaseFragment) : BindableViewHolder<CustomerOrderListResponse.CustomerOrderItem>(R.layout.bs) {
        override fun isForItem(item: Any?): Boolean {
            return item is CustomerOrderListResponse.CustomerOrderItem
        }

        override fun bindEvents(item: CustomerOrderListResponse.CustomerOrderItem) {
            getView(R.id.dp).onClick {
                // A null phone is passed on as an empty string instead of null.
                callPhone(item.phone ?: "")
            }
        }

        override fun bindItemContent(item: CustomerOrderListResponse.CustomerOrderItem) {

            item.apply {
                val caregiver = this.caregiver
                val imageView = getView(R.id.dw) as ImageView
                // The same drawable is used as the placeholder and as the error image.
                ImageLoader.loadImage(contextOf(fragment), imageView, caregiver.image, R.drawable.d2, R.drawable.d2)

                (getView(R.id.h4) as ImageView).setImageLevel(caregiver.level)
                (getView(R.id.h5) as ImageView).setImageLevel(caregiver.level)

                // The template turns a null name into the text "null" instead of leaving the view
                // blank.
                setText(R.id.h1, "${caregiver.name}")
                // Any non-zero is_credit picks one icon, and zero picks the other.
                getIconView().setImageResource(if (caregiver.is_credit != 0) R.drawable.d6 else R.drawable.eg)

                setText(R.id.f3, title)
                setText(R.id.ek,
                        "预约时间：${DateTime(schedule_date).toString(ISODateTimeFormat.date())}")

                // formatMoney's output is wrapped in the currency sign and unit text; pay_money
                // below gets the same treatment.
                setText(R.id.dm, "全额：￥${total_money.formatMoney()}元")
                (getView(R.id.dl) as TextView).apply {
                    // The status view's content is handled by OrderStatusBinder from the item's
                    // process value, not set here directly.
                    OrderStatusBinder.bind(this, item.process)
                }

                setText(R.id.gs, "￥${pay_money.formatMoney()}元")

                setText(R.id.dp,phone?:"")
                // A null belong or salername falls back to the same fixed company text.
                setText(R.id.gt, "归属人：${belong?:"公司"}")
                setText(R.id.gu, "跟进人：${salername?:"公司"}")
            }

        }
    }
}

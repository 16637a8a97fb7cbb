/*
 * Shows a paged list of customer items and opens two screens through SingleFragmentActivity: a
 * detail screen when a row is tapped, and a task-creation screen from a view inside the row.
 * Loading is handled by a UserListPresenter held as a separate fragment in the fragment manager,
 * which is found or added by its canonical class name on first use. Refresh and filter-hide events
 * from the EventBus scroll the list back to the top and ask that presenter to reload. Rows are
 * bound by UserListAdapter, which turns each item's condition code into a tab title and a status
 * colour.
 */
package com.valrelix.saler.ui

import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.AdapterDelegate
import unnamed.BindableViewHolder
import unnamed.CustomerListResponse
import unnamed.ImageLoader
import unnamed.EventBus
import unnamed.FilterHideEvent
import unnamed.RefreshEvent
import unnamed.ViewEnabledExtensions
import unnamed.callPhone
import unnamed.contextOf
import unnamed.onClick

class UserListFragment: SingleTypePageListFragment<CustomerListResponse.CustomerItem>() {
    /**
     * Returns the lazy presenter, so the first call here is what looks up or adds the presenter
     * fragment.
     */
    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onItemClick(item: CustomerListResponse.CustomerItem) {
        // The whole item travels as the "item" argument, so the detail screen needs no reload to
        // show it.
        startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this), SingleFragmentActivity.Option("客户详情", UserDetailFragment::class.java, "item" to item)))
    }

    // Reuses the attached presenter fragment, or adds a new one under its class name
    private val presenter: UserListPresenter by lazy {
        var fragment = fm.findFragmentByTag(UserListPresenter::class.java.canonicalName)
        if (fragment == null || fragment.isDetached) {
            fragment = Fragment.instantiate(context, UserListPresenter::class.java.canonicalName, null) as UserListPresenter
            // The presenter gets this fragment's arguments bundle, so whatever the list was opened
            // with reaches the loading code.
            fragment.arguments = arguments
            // Container id 0 adds the fragment with no view, and commitAllowingStateLoss lets the
            // add run even after state is saved; the commit runs asynchronously.
            fm.beginTransaction().add(0, fragment, UserListPresenter::class.java.canonicalName).commitAllowingStateLoss()
        }
        fragment as UserListPresenter
    }

    override fun createAdapterDelegate(): AdapterDelegate<CustomerListResponse.CustomerItem> {
        // The callback receives only the customer id, which becomes the "id" argument of the task
        // screen.
        return UserListAdapter(this) { id ->
            startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this), SingleFragmentActivity.Option("新建任务", AddTaskFragment::class.java, "id" to id)))
        }
    }

    override fun onViewReady(view: View) {
        // Both event types end in the same reset-and-reload.
        EventBus.observe(this) {
            on(RefreshEvent::class.java) {
                scrollToTop()
            }
            on(FilterHideEvent::class.java) {
                scrollToTop()
            }
        }
    }


    private fun scrollToTop() {
        // Scrolling comes before the reload, so the fresh first page shows from the top.
        listView.scrollToPosition(0)
        presenter.refresh()
    }

    class UserListAdapter(private val fragment: BaseFragment, private val onClick: (Long) -> Unit) : BindableViewHolder<CustomerListResponse.CustomerItem>(R.layout.c2) {
        override fun isForItem(item: Any?): Boolean {
            return item is CustomerListResponse.CustomerItem
        }

        override fun bindEvents(item: CustomerListResponse.CustomerItem) {
            getView(R.id.h2).onClick {
                onClick(item.id)
            }
            getView(R.id.dp).onClick {
                callPhone(item.phone)
            }
        }

        override fun bindItemContent(item: CustomerListResponse.CustomerItem) {
            (getView(R.id.dw) as ImageView).let { view ->
                ImageLoader.loadImage(contextOf(fragment), view, item.headphoto, R.drawable.d2, R.drawable.d2)
            }
            setText(R.id.dp, item.phone)
            setText(R.id.h1, item.username)
            // ISODateTimeFormat.date() keeps only the year-month-day part, for example 2020-03-05,
            // and drops the time.
            val create_at = DateTime(item.create_at).toString(ISODateTimeFormat.date())
            setText(R.id.dn, create_at)
            setText(R.id.h3, item.follow_count.toString())
            var statusText = ""
            try {
                // The index of item.condition in getConditionCodes() picks the title at the same
                // index in getTabTitles(); for a code at index 2, title 2 is shown. An unlisted
                // code gives indexOf -1, and the list access then throws into the catch below.
                UserIndexFragment.getTabTitles()[UserIndexFragment.getConditionCodes().indexOf(item.condition)].let {
                    statusText = it
                }
            } catch (e: Exception) {
                // unknown condition: status stays empty
            }
            val color: Int
            // The colour is chosen by the title text rather than the code, and any title not
            // listed, including the empty one, falls back to black.
            color = when (statusText) {
                "意向" -> Color.rgb(174,116,217)
                "成交" -> Color.rgb(228,191,96)
                "潜在" -> Color.rgb(51,139,226)
                "新建" -> Color.rgb(231,71,77)
                "停滞" -> Color.rgb(90,216,191)
                "放弃" -> Color.rgb(127,128,129)
                else -> Color.BLACK
            }
            // setText returns the view it wrote to, so the colour is applied to the same status
            // view.
            ViewEnabledExtensions.setTextColor(
                    setText(
                            R.id.dl,
                            statusText),
                    color)

        }
    }
}

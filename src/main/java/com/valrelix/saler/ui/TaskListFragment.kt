/*
 * Shows a paged list of tasks. SingleTypePageListFragment shows the items, TaskListAdapter binds
 * each TaskItem row, and createPresenter supplies a TaskListPresenter that is reused by tag or
 * added as a fragment with no view. Tapping a row opens the task detail screen with the task id.
 * Tapping a row's fab opens the follow-up form with the task id, its title and the customer id.
 * Tapping the info text dials the task's phone. The fab is visible only on tasks that are not yet
 * followed.
 */
package com.valrelix.saler.ui

import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import com.valrelix.saler.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import unnamed.AdapterDelegate
import unnamed.AppHolder
import unnamed.BindableViewHolder
import unnamed.SpacingItemDecoration
import unnamed.TaskListResponse.TaskItem
import unnamed.TimeFormat
import unnamed.activityOf
import unnamed.callPhone
import unnamed.contextOf
import unnamed.dimen
import unnamed.hide
import unnamed.onClick
import unnamed.show

class TaskListFragment : SingleTypePageListFragment<Any>() {

    override fun onItemClick(item: Any) {
        // The cast fails on any item that is not a TaskItem.
        val task = item as TaskItem
        startActivity(SingleFragmentActivity.createIntent(contextOf(this),
                SingleFragmentActivity.Option("任务详情", TaskDetailFragment::class.java, "id" to task.id)))
    }


    // Reuses the attached presenter fragment, otherwise adds a new one
    private val presenterLazy by lazy {
        val fragmentClazz = TaskListPresenter::class.java
        val tag = fragmentClazz.canonicalName
        val fragment = fm.findFragmentByTag(tag)
        // The same find-or-add logic as in TaskDetailFragment, keyed on TaskListPresenter's
        // canonical name.
        if (fragment == null || fragment.isDetached) {
            val presenter = Fragment.instantiate(context, tag, null) as TaskListPresenter
            presenter.arguments = arguments
            fm.beginTransaction()
                    .add(0, presenter, tag)
                    .commitAllowingStateLoss()
            return@lazy presenter
        }
        return@lazy fragment as TaskListPresenter
    }

    class TaskListAdapter(private val onItemClick: (TaskItem) -> Unit) : BindableViewHolder<Any>(R.layout.item_task) {

        /**
         * Both colours are resolved once per adapter from the application context, not on each
         * bind.
         */
        private val followedColor = ContextCompat.getColor(AppHolder.getAppContext(), R.color.task_followed)
        private val unfollowedColor = ContextCompat.getColor(AppHolder.getAppContext(), android.R.color.holo_red_light)
        override fun isForItem(item: Any) = item is TaskItem


        override fun bindEvents(value: Any) {
            val item = value as TaskItem
            // Listeners are set again on each bind, so a recycled row acts on its current item.
            getView(R.id.fab).onClick { onItemClick.invoke(item) }
            getView(R.id.tvInfo).onClick { callPhone(item.phone) }
        }

        override fun bindItemContent(value: Any) {
            val item = value as TaskItem
            setText(R.id.tv_title, item.title)
            setText(R.id.tvDate, DateTime(item.task_time).toString(TimeFormat))
            // Status 0 counts as not followed; any other value, including negatives, counts as
            // followed and hides the fab.
            if (item.status != 0) {
                setText(R.id.tvTaskFollow, "已跟进").setTextColor(followedColor)
                getView(R.id.fab).hide()
            } else {
                setText(R.id.tvTaskFollow, "未跟进").setTextColor(unfollowedColor)
                getView(R.id.fab).show()
            }
            // Example: phone "123" and username "Li" show as "123  Li", with two spaces between
            // them.
            setText(R.id.tvInfo, item.phone + "  " + item.username)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createAdapterDelegate(): AdapterDelegate<Any> {
        // it is the TaskItem whose fab was tapped; advert_experience_id goes under the "customer"
        // key.
        return TaskListAdapter {
            startActivity(SingleFragmentActivity.createIntent(contextOf(this),
                    SingleFragmentActivity.Option("跟进任务", AddFollowFragment::class.java,
                            "id" to it.id, "name" to it.title, "customer" to it.advert_experience_id)))
        }
    }


    /**
     * The lazy property returns the same presenter on every call.
     */
    override fun createPresenter(): BasePresenter<*> = presenterLazy

    /**
     * The spacing is read from the item_spacing dimension resource of the host activity.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration =
            SpacingItemDecoration(activityOf(this).dimen(R.dimen.item_spacing))

}

/*
 * Shows a paged list of task remark entries for the customer whose "id" arrives in the fragment
 * arguments. The presenter is a separate view-less fragment that is looked up by tag or created
 * with the same arguments. The base class gets it through createPresenter, and pull-to-refresh
 * calls its refresh. An adapter observer toggles llTask with the list's emptiness, the action
 * button opens AddTaskFragment for the same id, and TaskRemarkItemHolder binds each row.
 */
package com.valrelix.saler.ui

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.valrelix.saler.R
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.b6.*
import org.joda.time.DateTime
import unnamed.AbsDelegationAdapter
import unnamed.AdapterDelegate
import unnamed.BindableViewHolder
import unnamed.EmptyStateObserver
import unnamed.RemarkLayout
import unnamed.SpacingItemDecoration
import unnamed.TaskRemarkListResponse
import unnamed.TimeFormat
import unnamed.activityOf
import unnamed.contextOf
import unnamed.dimen
import unnamed.hide
import unnamed.onClick
import unnamed.show

class TaskRemarkListFragment : SingleTypePageListFragment<TaskRemarkListResponse.TaskRemarkItem>(), RemarkLayout.Host {
    private val presenter by lazy {
        // Reuses the presenter fragment already attached under its class name, or adds a new one
        val tag = TaskRemarkListPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A missing fragment yields null, and the elvis turns that into true, so both "not found"
        // and "detached" lead to creating a new presenter.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as TaskRemarkListPresenter
            // The presenter gets the same arguments bundle, so it sees the same "id".
            created.arguments = arguments
            // Container id 0 adds the presenter without any view, and commitAllowingStateLoss lets
            // the add go through even after state has been saved.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as TaskRemarkListPresenter
        }
    }

    override fun getLayoutResId() = R.layout.b6

    override fun setupAdapter(adapter: AbsDelegationAdapter) {
        super.setupAdapter(adapter)

        adapter.registerAdapterDataObserver(object : EmptyStateObserver() {
            override fun onChanged() {
                // This runs on every adapter change notification, so llTask is shown exactly while
                // the list has no items.
                if (list.isEmpty())
                    llTask.show()
                else
                    llTask.hide()
            }
        })
    }

    override fun onFirstShow() {
        btnAction.onClick {
            val option = SingleFragmentActivity.Option("新建任务", AddTaskFragment::class.java,
                    "id" to arguments!!.getLong("id"))
            startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this), option))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter() = presenter
    override fun onRefresh() = presenter.refresh()
    override fun createAdapterDelegate(): AdapterDelegate<TaskRemarkListResponse.TaskRemarkItem> = TaskRemarkItemHolder()

    override fun createItemDecoration(): RecyclerView.ItemDecoration =
            SpacingItemDecoration(activityOf(this).dimen(R.dimen.dj))

    class TaskRemarkItemHolder : BindableViewHolder<TaskRemarkListResponse.TaskRemarkItem>(R.layout.c0) {
        override fun bindItemContent(item: TaskRemarkListResponse.TaskRemarkItem) {
            setText(R.id.dv, "创建：" + item.saler_name)
            // Each timestamp field goes through a Joda DateTime and is printed with the shared
            // TimeFormat.
            setText(R.id.dn, DateTime(item.create_at).toString(TimeFormat))
            setText(R.id.fo, item.title)
            setText(R.id.fp, DateTime(item.task_time).toString(TimeFormat))
            setText(R.id.dt, item.remark)
            setText(R.id.gw, DateTime(item.follow_time).toString(TimeFormat))
            // String concatenation turns mode into text, and a null value would print as "null".
            setText(R.id.gx, "" + item.mode)
            // A null location shows as an empty field rather than "null".
            setText(R.id.dq, item.location ?: "")
            setText(R.id.f5, item.content)
        }

        // This delegate claims only TaskRemarkItem instances, so other item types fall to other
        // delegates.
        override fun isForItem(item: Any?) = item is TaskRemarkListResponse.TaskRemarkItem
    }
}

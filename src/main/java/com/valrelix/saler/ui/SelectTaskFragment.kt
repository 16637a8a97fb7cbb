/*
 * Picker of task options parsed as Pairs from the JSON stored in preferences under
 * "TaskSelectOptionsResponse". Rows show each Pair's second value as text. The tapped Pair is
 * returned under "item". A failed parse is logged and leaves the list empty.
 */
package com.valrelix.saler.ui

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.SingleTypeListFragment
import unnamed.AdapterDelegate
import unnamed.BindableViewHolder
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.PreferencesHelper
import unnamed.finishWithParams

/**
 * 任务选择页
 */
class SelectTaskFragment : SingleTypeListFragment<Any>() {

    override fun onViewReady(view: View) {
        (this.view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout).run {
            // Refresh is turned off, since the options come only from stored preferences.
            isEnabled = false
        }
        val json = PreferencesHelper.getString("TaskSelectOptionsResponse")
        val taskOptions = try {
            JsonUtils.JsonCompanion.fromJsonArray(json, Pair::class.java)
        } catch (e: Exception) {
            Logger.error(e, "ignoreException")
            null
        }
        // A null from the catch becomes an empty list, so a missing or malformed preference shows
        // no rows.
        setItemsAndNotify(taskOptions ?: ArrayList())
    }

    override fun onItemClick(item: Any) {
        finishWithParams("item" to item)
    }

    override fun createAdapterDelegate(): AdapterDelegate<Any> {
        return TaskOptionHolder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class TaskOptionHolder : BindableViewHolder<Any>(R.layout.bx) {
        override fun isForItem(item: Any?): Boolean {
            return item is Pair<*, *>
        }

        override fun bindItemContent(item: Any) {
            val option = item as Pair<*, *>
            // The second component must be a CharSequence; any other type makes this cast throw.
            setText(R.id.title, option.second as CharSequence)
        }
    }
}

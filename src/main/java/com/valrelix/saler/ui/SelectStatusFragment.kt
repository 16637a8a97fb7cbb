/*
 * Picker of customer statuses built from UserIndexFragment's tab titles and condition codes,
 * leaving out the first two. Each option pairs a condition code with its title plus a suffix. The
 * tapped Pair is returned under "item".
 */
package com.valrelix.saler.ui

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.SingleTypeListFragment
import java.util.LinkedList
import unnamed.AdapterDelegate
import unnamed.BindableViewHolder
import unnamed.finishWithParams

/**
 * 客户状态选择页
 */
class SelectStatusFragment : SingleTypeListFragment<Any>() {

    override fun onViewReady(view: View) {
        (this.view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout).run {
            isEnabled = false
        }
        setItemsAndNotify(with(LinkedList<Pair<Int, String>>()) {
            // titles and condition codes share positions; the first two are skipped
            UserIndexFragment.getTabTitles().drop(2)
                    .forEachIndexed { i, title ->
                        val item = UserIndexFragment.getConditionCodes()[i + 2] to title + "客户"
                        add(item)
                    }
            this
        })
    }

    override fun onItemClick(item: Any) {
        finishWithParams("item" to item)
    }

    override fun createAdapterDelegate(): AdapterDelegate<Any> {
        return StatusOptionHolder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class StatusOptionHolder : BindableViewHolder<Any>(R.layout.bx) {
        override fun isForItem(item: Any?): Boolean {
            return item is Pair<*, *>
        }

        override fun bindItemContent(item: Any) {
            val option = item as Pair<*, *>
            // Only the suffixed title is shown; the code travels to the caller inside the returned
            // Pair.
            setText(R.id.title, option.second as CharSequence)
        }
    }
}

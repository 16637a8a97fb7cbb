/*
 * Fixed picker of three follow-up methods with pull-to-refresh turned off. Each option is a Pair
 * of an Int code and a label, and the list is set once in onViewReady. FollowOptionHolder shows
 * only the label. Tapping an option finishes with the whole Pair under the key "item", so the
 * caller receives both code and label.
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
 * 跟进方式选择页
 */
class SelectFollowFragment : SingleTypeListFragment<Any>() {

    override fun onViewReady(view: View) {
        (this.view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout).run {
            isEnabled = false
        }
        // Codes 1 to 3 sit in the first component and labels in the second; list order is display
        // order.
        setItemsAndNotify(with(LinkedList<Pair<Int, String>>()) {
            add(1 to "电话")
            add(2 to "面淡")
            add(3 to "微信")
            this
        })
    }

    override fun onItemClick(item: Any) {
        finishWithParams("item" to item)
    }

    override fun createAdapterDelegate(): AdapterDelegate<Any> {
        return FollowOptionHolder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class FollowOptionHolder : BindableViewHolder<Any>(R.layout.bx) {
        override fun isForItem(item: Any?): Boolean {
            return item is Pair<*, *>
        }

        override fun bindItemContent(item: Any) {
            val option = item as Pair<*, *>
            // The label is taken from the second component, which must be a CharSequence or the
            // cast throws.
            setText(R.id.title, option.second as CharSequence)
        }
    }
}

package com.valrelix.saler.ui

import android.text.Editable
import android.widget.TextView
import com.valrelix.saler.R
import unnamed.Consumer
import unnamed.CustomerListResponse
import unnamed.EventBus
import unnamed.ReceiveSuccessEvent
import unnamed.ToastUtils

/**
 * Runs after a successful receive. It clears the search box, posts the event, and marks the item
 * as no longer receivable.
 */
class ReceiveSuccessHandler(private val fragment: SearchListFragment, private val item: CustomerListResponse.CustomerItem) : Consumer<Any> {

    override fun accept(result: Any) {
        val etSearch = fragment.view!!.findViewById<TextView>(R.id.etSearch)
        if (etSearch is Editable) {
            etSearch.editableText.clear()
        } else {
            etSearch.setText("")
        }
        ToastUtils.show("领取成功")
        EventBus.post(ReceiveSuccessEvent())
        (fragment.getList2()
                .firstOrNull { (it as CustomerListResponse.CustomerItem).id == item.id } as CustomerListResponse.CustomerItem?)
                ?.run {
                    // Only the list entry with the same id as item is changed; if none matches,
                    // the list stays as it was.
                    if_can_receive = 0
                }
        fragment.notifyDataChanged()
    }
}

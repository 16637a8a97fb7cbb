/*
 * Success callback for claiming a customer from the search list. It clears the search box, shows a
 * toast and posts a RefreshEvent. It then marks the claimed row so that it can no longer be
 * received, and redraws the list.
 */
package com.valrelix.saler.ui

import android.text.Editable
import android.widget.TextView
import com.valrelix.saler.R
import rx.functions.Action1
import unnamed.CustomerListResponse
import unnamed.EventBus
import unnamed.RefreshEvent
import unnamed.ToastUtils

class ReceiveSuccessHandler(private val fragment: SearchListFragment, private val item: CustomerListResponse.CustomerItem) : Action1<Any> {

    override fun call(result: Any) {
        val etSearch = fragment.view!!.findViewById<TextView>(R.id.etSearch)
        if (etSearch is Editable) {
            etSearch.editableText.clear()
        } else {
            etSearch.setText("")
        }
        ToastUtils.show("领取成功")
        EventBus.post(RefreshEvent())
        // The row is matched by id, not by identity. If no row matches, nothing is changed, but
        // the list is still redrawn.
        fragment.list
                .firstOrNull { it.id == item.id }
                ?.run {
                    if_can_receive = 0
                }
        fragment.notifyDataChanged()
    }
}

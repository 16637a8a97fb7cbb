/*
 * Picker of advert origins read from preferences, not from the network. The JSON stored under
 * "AdvertOriginResponse" is parsed into AdvertOriginItem objects, each listed by its name. The
 * tapped item is returned to the caller under "item".
 */
package com.valrelix.saler.ui

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.SingleTypeListFragment
import unnamed.AdapterDelegate
import unnamed.AdvertOriginResponse
import unnamed.BindableViewHolder
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.PreferencesHelper
import unnamed.finishWithParams

/**
 * 来源选择页
 */
class SelectOriginFragment : SingleTypeListFragment<Any>() {

    override fun onViewReady(view: View) {
        (this.view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout).run {
            isEnabled = false
        }
        val json = PreferencesHelper.getString("AdvertOriginResponse")
        // Missing or malformed JSON is logged and treated as no data, so the screen opens with an
        // empty list instead of crashing.
        val originOptions = try {
            JsonUtils.JsonCompanion.fromJsonArray(json, AdvertOriginResponse.AdvertOriginItem::class.java)
        } catch (e: Exception) {
            Logger.error(e, "ignoreException")
            null
        }
        // A null from the catch becomes an empty list; otherwise the parsed items are shown in
        // stored order.
        setItemsAndNotify(originOptions ?: ArrayList())
    }

    override fun onItemClick(item: Any) {
        // The cast holds because setItemsAndNotify was given only AdvertOriginItem objects.
        val option = item as AdvertOriginResponse.AdvertOriginItem
        finishWithParams("item" to option)
    }

    override fun createAdapterDelegate(): AdapterDelegate<Any> {
        return OriginOptionHolder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class OriginOptionHolder : BindableViewHolder<Any>(R.layout.bx) {
        override fun isForItem(item: Any?): Boolean {
            return item is AdvertOriginResponse.AdvertOriginItem
        }

        override fun bindItemContent(item: Any) {
            val option = item as AdvertOriginResponse.AdvertOriginItem
            setText(R.id.title, option.name)
        }
    }
}

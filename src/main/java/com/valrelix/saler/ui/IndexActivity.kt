/*
 * The home screen asks the server for two option lists and caches each in PreferencesHelper for
 * the pickers to read. The two requests run side by side. Each one is tracked on the dispatcher,
 * so it ends with the screen. A failure is only logged.
 */
package com.valrelix.saler.ui

import android.content.Context
import android.content.Intent
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.json.JSONObject
import unnamed.AdvertOriginRequest
import unnamed.AdvertOriginResponse
import unnamed.ApiClient
import unnamed.EmptyResult
import unnamed.JsonUtils
import unnamed.PreferencesHelper
import unnamed.ResultTransformer
import unnamed.TaskSelectOptionsRequest
import unnamed.logError
import unnamed.track

/**
 * Home: shows IndexFragment and caches the origin and task option lists the pickers read.
 */
class IndexActivity : SingleFragmentActivity() {

    /**
     * Tells SingleFragmentActivity which fragment to show.
     */
    override val options = SingleFragmentActivity.Option(fragment = IndexFragment::class.java)

    override fun initViews() {
        ResultTransformer.unwrapResult(ApiClient.request<AdvertOriginResponse>(AdvertOriginRequest()))
                .subscribe({ PreferencesHelper.putList("AdvertOriginResponse", it.advert_origin_data) }, { it.logError() })
                .track(getDispatcher())
        // The options arrive as raw data text: {"task_options": [{"first": id, "second": name}, …]}.
        ResultTransformer.unwrapResult(ApiClient.request<EmptyResult>(TaskSelectOptionsRequest()))
                .subscribe({
                    // getString returns the array as its JSON text, which fromJsonArray then
                    // parses.
                    val options = JSONObject(it.json).getString("task_options")
                    // Each element becomes a Kotlin Pair, filled from the first and second keys
                    // that match Pair's fields.
                    PreferencesHelper.putList("TaskSelectOptionsResponse",
                            JsonUtils.JsonCompanion.fromJsonArray(options, Pair::class.java))
                }, { it.logError() })
                .track(getDispatcher())
    }

    companion object {
        fun createIntent(ctx: Context): Intent = Intent(ctx, IndexActivity::class.java)
    }
}

/*
 * Records a follow-up remark for a task. When the view is ready, a location lookup starts and
 * fills the address field. A picker dialog supplies the follow-up type, and submit sends the user
 * id, task id, type, remark and address in one request. After success, a result dialog either
 * closes the screen with params or opens a new-task screen for the task's customer. The shared
 * location client is stopped and released in onDestroy.
 */
package com.valrelix.saler.ui

import android.content.Intent
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import kotlinx.android.synthetic.main.aq.*
import kotlin.properties.Delegates
import unnamed.ActivityResultHelper
import unnamed.ApiClient
import unnamed.AppHolder
import unnamed.BaseResponse
import unnamed.Logger
import unnamed.ResultTransformer
import unnamed.TaskRemarkCreateRequest
import unnamed.UserSession
import unnamed.activityOf
import unnamed.allNotEmpty
import unnamed.bindLoading
import unnamed.contextOf
import unnamed.finishWithParams
import unnamed.getTextString
import unnamed.handleError
import unnamed.onClick
import unnamed.track

class AddFollowFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.aq
    }

    override fun onViewReady(view: View) {
        // The !! throws if the fragment has no arguments bundle, so callers must always pass one.
        tvName.text = arguments!!.getString("name")
        // This first access of the lazy locationClient creates the client, and onDestroy later
        // works on this same instance.
        val client = locationClient
        val listener = object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {

                // Null locations are ignored, and an errorCode of 0 counts as a successful fix.
                if (location != null) {
                    if (location.errorCode == 0) {
                        tvAddress.text = location.address
                        // Updates stop only after a successful fix, so a failing client keeps
                        // running and may call this listener again, resetting the address field
                        // each time.
                        locationClient.stopLocation()
                    } else {
                        // Falls back to a default address when locating fails
                        tvAddress.text = "广东省深圳市"
                        // The code is captured before errorInfo is rewritten, and both are written
                        // to the log.
                        val errorCode = location.errorCode
                        val builder = StringBuilder()
                        builder.append(location.errorInfo)
                        if (location.errorCode != 0) {
                            builder.append(" 请到http://lbs.amap.com/api/android-location-sdk/abouterrorcode/查看错误码说明.")
                        }
                        location.errorInfo = builder.toString()
                        Logger.log("errorCode::%s errorInfo::%s", errorCode, location.errorInfo)
                    }
                }
            }
        }
        // Each client call has its own try, so a failure in setLocationListener does not stop the
        // startLocation attempt. Failures are only logged, and the address field then keeps
        // whatever the layout holds.
        try {
            client.setLocationListener(listener)
        } catch (e: Throwable) {
            Logger.error(e, "AMapLocationClient.setLocationListener")
        }
        try {
            client.startLocation()
        } catch (e: Throwable) {
            Logger.error(e, "AMapLocationClient.startLocation")
        }
    }

    private val locationClient by lazy { AMapLocationClient(AppHolder.getAppContext()) }

    override fun onFirstShow() {

        // The picker returns its choice as a serializable Pair whose first value is the type id
        // and whose second is the label to show.
        llType.onClick {
            ActivityResultHelper.startForResult(
                activityOf(this@AddFollowFragment),
                DialogActivity.createIntent(activityOf(this@AddFollowFragment),
                    SingleFragmentActivity.Option("请选择", SelectFollowFragment::class.java)),
                object : ActivityResultHelper.ResultCallbackAdapter() {
                    override fun onResult(data: Intent) {
                        val item = data.getSerializableExtra("item") as Pair<Int, String>
                        // Only the id goes into the request; the label is only displayed.
                        type = item.first
                        tvType.text = item.second
                    }
                }
            )

        }


        btnSub.onClick {
            // Nothing is sent unless allNotEmpty accepts tvType, so a click without a chosen type
            // does nothing here.
            if (allNotEmpty(tvType)) {
                ResultTransformer.unwrapResult(
                    ApiClient.request<BaseResponse>(
                        TaskRemarkCreateRequest(
                            UserSession.getUserId(),
                            id,
                            type,
                            etRemark.getTextString(), tvAddress.getTextString()
                        )
                    )
                )
                    .compose(this@AddFollowFragment.bindLoading())
                    .subscribe({
                        // The arguments are the message followed by two button labels.
                        val intent = SimpleDialogActivity.createIntent(
                            contextOf(this@AddFollowFragment),
                            "提交成功！", "返回", "创建新任务")
                        ActivityResultHelper.startForResult(
                            activityOf(this@AddFollowFragment),
                            intent,
                            object : ActivityResultHelper.ResultCallback {
                                override fun onComplete() {
                                    this@AddFollowFragment.finishWithParams()
                                }

                                // Opens a new task screen for the task's customer.
                                override fun onResult(data: Intent) {
                                    // The task's "customer" argument is passed on as the new task
                                    // screen's "id", and this fragment is not finished here.
                                    startActivity(
                                        SingleFragmentActivity.createIntent(
                                            contextOf(this@AddFollowFragment),
                                            SingleFragmentActivity.Option("新建任务", AddTaskFragment::class.java, "id" to arguments!!.getLong("customer"))))
                                }
                            }
                        )

                    }, { it.handleError() })
                    .track(dispatcher)


            }

        }
    }


    /**
     * Delegates.notNull throws IllegalStateException if type is read before the picker callback
     * assigns it.
     */
    private var type by Delegates.notNull<Int>()

    override fun onDestroy() {
        super.onDestroy()
        // Location updates are stopped before the client is released, and errors from the release
        // are only logged.
        locationClient.stopLocation()

        try {
            locationClient.onDestroy()
        } catch (e: Throwable) {
            Logger.error(e, "AMapLocationClient.onDestroy")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The id is read once on first use, and Bundle.getLong returns 0 when the "id" key is absent.
     */
    private val id: Long by lazy { arguments!!.getLong("id") }

}

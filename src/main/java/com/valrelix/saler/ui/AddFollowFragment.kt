package com.valrelix.saler.ui

import android.content.Intent
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.aq.*
import kotlin.properties.Delegates
import unnamed.AMapLocationClient
import unnamed.ActivityResultHelper
import unnamed.Api
import unnamed.ApiClient
import unnamed.AppHolder
import unnamed.ContextUtils
import unnamed.ErrorReporter
import unnamed.LocationInfo
import unnamed.LocationListener
import unnamed.Logger
import unnamed.TaskRemarkCreateRequest
import unnamed.UserSession
import unnamed.addTo
import unnamed.allNotEmpty
import unnamed.finishWithParams
import unnamed.getInputText
import unnamed.getTextString
import unnamed.handleError
import unnamed.setOnClick
import unnamed.withProgress

class AddFollowFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.aq
    }

    override fun onViewReady(view: View) {
        // Arguments are required; without them this throws.
        tvName.text = arguments!!.getString("name")
        val client = locationClient
        val listener = object : LocationListener {
            override fun onLocationChanged(location: LocationInfo?) {

                if (location != null) {
                    if (location.errorCode == 0) {
                        tvAddress.text = location.address
                        locationClient.a()
                    } else {
                        // Falls back to a default address when locating fails
                        tvAddress.text = "广东省深圳市"
                        // The error code is kept before errorInfo is rewritten, so the log shows
                        // the code reported by the client.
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
        // Each client call is wrapped separately, so a failure here is reported and startLocation
        // is still attempted.
        try {
            client.b.setLocationListener(listener)
        } catch (e: Throwable) {
            ErrorReporter.report(e, "AMapLocationClient", "setLocationListener")
        }
        try {
            client.b.startLocation()
        } catch (e: Throwable) {
            ErrorReporter.report(e, "AMapLocationClient", "startLocation")
        }
    }

    /**
     * Created on first access; onDestroy touches it too, so it may be built there if onViewReady
     * never ran.
     */
    private val locationClient by lazy { AMapLocationClient(AppHolder.getAppContext()) }

    override fun onFirstShow() {

        llType.setOnClick {
            ActivityResultHelper.startForResult(
                ContextUtils.getActivity(this@AddFollowFragment),
                DialogActivity.createIntent(ContextUtils.getActivity(this@AddFollowFragment),
                    SingleFragmentActivity.Option("请选择", SelectFollowFragment::class.java)),
                object : ActivityResultHelper.ResultCallbackAdapter() {
                    override fun onResult(data: Intent) {
                        // The picker must return "item" as a Serializable Pair<Int, String>;
                        // anything else fails this unchecked cast with ClassCastException.
                        val item = data.getSerializableExtra("item") as Pair<Int, String>
                        type = item.first
                        tvType.text = item.second
                    }
                }
            )

        }


        btnSub.setOnClick {
            if (allNotEmpty(tvType)) {
                Api.responseWrapperLogic(
                    ApiClient.instance.send(
                        TaskRemarkCreateRequest(
                            UserSession.userId,
                            id,
                            type,
                            etRemark.getInputText(), tvAddress.getTextString()
                        )
                    )
                )
                    .compose(withProgress(this@AddFollowFragment))
                    .subscribe({
                        // Shown only after the request succeeds; errors go to handleError instead.
                        val intent = SimpleDialogActivity.createIntent(
                            ContextUtils.getContext(this@AddFollowFragment),
                            "提交成功！", "返回", "创建新任务")
                        ActivityResultHelper.startForResult(
                            ContextUtils.getActivity(this@AddFollowFragment),
                            intent,
                            object : ActivityResultHelper.ResultCallback {
                                // Finishes this fragment through finishWithParams.
                                override fun onComplete() {
                                    finishWithParams(this@AddFollowFragment)
                                }

                                // Opens a new task screen carrying the same id as this follow-up.
                                override fun onResult(data: Intent) {
                                    startActivity(
                                        SingleFragmentActivity.createIntent(
                                            ContextUtils.getContext(this@AddFollowFragment),
                                            SingleFragmentActivity.Option("新建任务", AddTaskFragment::class.java, "id" to id)))
                                }
                            }
                        )

                    }, { handleError(it) })
                    .addTo(disposables)


            }

        }
    }


    /**
     * Reading type before a selection has set it throws IllegalStateException; tvType gets its
     * text only in the callback that sets type first, so the tvType check on submit guards this
     * read.
     */
    private var type by Delegates.notNull<Int>()

    override fun onDestroy() {
        super.onDestroy()
        locationClient.a()

        try {
            locationClient.b.onDestroy()
        } catch (e: Throwable) {
            ErrorReporter.report(e, "AMapLocationClient", "onDestroy")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Bundle.getLong yields 0 when "id" is absent; the value is read once, on first use.
     */
    private val id: Long by lazy { arguments!!.getLong("id") }

}

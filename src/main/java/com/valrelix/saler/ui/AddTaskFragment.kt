/*
 * Presents a form that builds and submits a new task. Tapping the date, time or name row opens a
 * picker dialog through ActivityResultHelper, and its callback stores the result and shows it in
 * the matching TextView. The submit button goes ahead only when allNotEmpty accepts the three
 * TextViews. It then merges the stored date and time into one instant and sends a create request.
 * The screen finishes on success.
 */
package com.valrelix.saler.ui

import android.content.Intent
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.ar.*
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import kotlin.properties.Delegates
import unnamed.ActivityResultHelper
import unnamed.ApiClient
import unnamed.BaseResponse
import unnamed.ResultTransformer
import unnamed.TaskCreateRequest
import unnamed.UserSession
import unnamed.activityOf
import unnamed.allNotEmpty
import unnamed.bindToLifecycle
import unnamed.finishWithParams
import unnamed.getTextString
import unnamed.handleError
import unnamed.onClick
import unnamed.track

class AddTaskFragment : BaseFragment() {
    /**
     * Read lazily from the "id" argument, so it is first read at submit; arguments!! throws if the
     * fragment has no arguments bundle.
     */
    private val id by lazy { arguments!!.getLong("id") }
    /**
     * notNull throws if read before being set; these are assigned only in the picker callbacks,
     * which also fill tvDate and tvTime, the views that submit checks first.
     */
    private var date by Delegates.notNull<Date>()
    private var time by Delegates.notNull<LocalTime>()
    override fun getLayoutResId(): Int {
        return R.layout.ar
    }

    override fun onFirstShow() {
        llDate.onClick {
            ActivityResultHelper.startForResult(
                    activityOf(this),
                    DialogActivity.createIntent(
                            activityOf(this),
                            SingleFragmentActivity.Option(
                                    "请选择",
                                    SelectDateFragment::class.java
                            )
                    ),
                    object : ActivityResultHelper.ResultCallbackAdapter() {
                        override fun onResult(data: Intent) {
                            // A missing extra falls back to 0L, which becomes the epoch instant.
                            date = Date(data.getLongExtra("item", 0L))
                            // Shows only the calendar day as yyyy-MM-dd in the default time zone.
                            tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
                        }
                    }
            )
        }
        llTime.onClick {
            ActivityResultHelper.startForResult(
                    activityOf(this),
                    DialogActivity.createIntent(
                            activityOf(this),
                            SingleFragmentActivity.Option(
                                    "请选择",
                                    SelectTimeFragment::class.java
                            )
                    ),
                    object : ActivityResultHelper.ResultCallbackAdapter() {
                        override fun onResult(data: Intent) {
                            // The cast throws if the extra is absent or is not a LocalTime.
                            time = data.getSerializableExtra("item") as LocalTime
                            // hourMinute prints HH:mm, so seconds are not shown, though they are
                            // kept in time.
                            tvTime.text = time.toString(ISODateTimeFormat.hourMinute())
                        }
                    }
            )
        }
        llName.onClick {
            ActivityResultHelper.startForResult(
                    activityOf(this),
                    DialogActivity.createIntent(
                            activityOf(this),
                            SingleFragmentActivity.Option(
                                    "请选择",
                                    SelectTaskFragment::class.java
                            )
                    ),
                    object : ActivityResultHelper.ResultCallbackAdapter() {
                        override fun onResult(data: Intent) {
                            // The picked task arrives as (id, name); only the name is shown
                            val selected = data.getSerializableExtra("item") as Pair<Int, String>
                            // The id half is dropped; the request later sends this displayed name.
                            tvName.text = selected.second
                        }
                    }
            )
        }
        btnSub.onClick {
            if (allNotEmpty(tvName, tvDate, tvTime)) {
                // Keeps the day of date in the default zone and replaces its time of day; for
                // example, a date at 00:00 with time 14:30 gives that same day at 14:30.
                val sendDate = DateTime(date).withTime(time).toDate()
                // Arguments go in this order: session user, id argument, name, merged instant,
                // remark. On success finishWithParams closes the screen, and any error is passed
                // to handleError.
                ResultTransformer.unwrapResult(ApiClient.request<BaseResponse>(TaskCreateRequest(
                        UserSession.getUserId(),
                        id,
                        tvName.getTextString(),
                        sendDate,
                        etRemark.getTextString()
                ))).compose(bindToLifecycle())
                        .subscribe({ finishWithParams() }) { it.handleError() }
                        .track(dispatcher)
            }
        }
    }
}

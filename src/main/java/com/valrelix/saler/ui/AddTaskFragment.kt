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
import unnamed.TaskApi
import unnamed.allNotEmpty
import unnamed.bindTo
import unnamed.click
import unnamed.finishWithParams
import unnamed.getInputText
import unnamed.getTextString
import unnamed.handleAsResponseError
import unnamed.hostActivity
import unnamed.lifecycleTransformer

class AddTaskFragment : BaseFragment() {
    /**
     * Throws if the fragment has no arguments; a missing "id" reads as 0.
     */
    private val id by lazy { arguments!!.getLong("id") }
    /**
     * Delegates.notNull throws IllegalStateException if read before a picker result sets it.
     */
    private var date by Delegates.notNull<Date>()
    private var time by Delegates.notNull<LocalTime>()
    override fun getLayoutResId(): Int {
        return R.layout.ar
    }

    override fun onFirstShow() {
        llDate.click {
            ActivityResultHelper.startForResult(
                    hostActivity,
                    DialogActivity.createIntent(
                            hostActivity,
                            SingleFragmentActivity.Option(
                                    "请选择",
                                    SelectDateFragment::class.java
                            )
                    ),
                    object : ActivityResultHelper.ResultListener() {
                        override fun onResult(data: Intent) {
                            // A result without "item" falls back to 0L, the epoch.
                            date = Date(data.getLongExtra("item", 0L))
                            tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
                        }
                    }
            )
        }
        llTime.click {
            ActivityResultHelper.startForResult(
                    hostActivity,
                    DialogActivity.createIntent(
                            hostActivity,
                            SingleFragmentActivity.Option(
                                    "请选择",
                                    SelectTimeFragment::class.java
                            )
                    ),
                    object : ActivityResultHelper.ResultListener() {
                        override fun onResult(data: Intent) {
                            // A missing or non-LocalTime extra makes this cast throw.
                            time = data.getSerializableExtra("item") as LocalTime
                            tvTime.text = time.toString(ISODateTimeFormat.hourMinute())
                        }
                    }
            )
        }
        llName.click {
            ActivityResultHelper.startForResult(
                    hostActivity,
                    DialogActivity.createIntent(
                            hostActivity,
                            SingleFragmentActivity.Option(
                                    "请选择",
                                    SelectTaskFragment::class.java
                            )
                    ),
                    object : ActivityResultHelper.ResultListener() {
                        override fun onResult(data: Intent) {
                            // The picked task arrives as (id, name); only the name is shown
                            val selected = data.getSerializableExtra("item") as Pair<Int, String>
                            tvName.text = selected.second
                        }
                    }
            )
        }
        btnSub.click {
            // The date and time text views are filled only by the picker callbacks, so non-empty
            // tvDate and tvTime mean date and time have been assigned before they are read.
            if (arrayOf(tvName, tvDate, tvTime).allNotEmpty()) {
                // Keeps the day from the date picker and replaces its time of day with the picked
                // time, so a picked 14:30 becomes 14:30:00.000 on that day in the default zone.
                val sendDate = DateTime(date).withTime(time).toDate()
                // The screen finishes only on success; errors leave it open for another submit.
                TaskApi.addTask(
                        id,
                        tvName.getTextString(),
                        sendDate,
                        etRemark.getInputText()
                ).compose(lifecycleTransformer(this))
                        .subscribe({ finishWithParams() }) { it.handleAsResponseError() }
                        .bindTo(compositeDisposable)
            }
        }
    }
}

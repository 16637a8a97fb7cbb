/*
 * Lets the user pick a level, a date and an origin to filter by, and keeps the chosen values in
 * the companion so they outlive the fragment. Each instance copies the saved values when it is
 * created. It edits its own copies through two radio groups and two picker dialogs, and writes
 * them back to the companion only when the submit button is pressed. Both cancel and submit post
 * FilterHideEvent.
 */
package com.valrelix.saler.ui

import android.content.Intent
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.widgets.MRadioButton
import kotlinx.android.synthetic.main.b8.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import unnamed.ActivityResultHelper
import unnamed.ActivityResultHelper.ResultCallbackAdapter
import unnamed.AdvertOriginResponse
import unnamed.EventBus
import unnamed.FilterHideEvent

class UserFilterFragment : BaseFragment() {

    /**
     * Committed filter state, shared by all instances and written only on submit.
     */
    companion object {
        @JvmStatic var filterLevel: Int? = null
        @JvmStatic var filterDate: Date? = null
        @JvmStatic var filterOriginId: Long? = null
        var filterOrigin = ""
    }

    /**
     * Working copies: edits stay here until submit, so cancel discards them.
     */
    private var level = filterLevel
    private var date = filterDate
    private var originId = filterOriginId
    var origin = filterOrigin

    override fun getLayoutResId() = R.layout.b8

    override fun onViewReady(view: View) {
        date?.let {
            tvDate.text = DateTime(it).toString(ISODateTimeFormat.date())
        }
        tvOrigin.text = origin
        // Levels 1 and 2 sit in the first group and 3 in the second. Any other value, including
        // null, checks fv in the first group.
        when (level) {
            1 -> mrgLevel1.check(R.id.fw)
            2 -> mrgLevel1.check(R.id.fx)
            3 -> mrgLevel2.check(R.id.fz)
            else -> mrgLevel1.check(R.id.fv)
        }
    }

    override fun onFirstShow() {
        btnCancel.setOnClickListener {
            EventBus.post(FilterHideEvent())
        }
        btnSub.setOnClickListener {
            // A level of -1 is stored as null.
            filterLevel = if (level == -1) null else level
            filterDate = date
            filterOriginId = originId
            filterOrigin = origin
            EventBus.post(FilterHideEvent())
        }
        // The "clearCheck" tag marks a programmatic clear so the other group's listener ignores it
        mrgLevel1.setOnCheckedChangeListener { group, checkedId ->
            if (-1 != checkedId && group.tag == null) {
                // The level comes from the checked button's tag parsed as an Int, so a non-numeric
                // tag throws.
                level = mrgLevel1.findViewById<MRadioButton>(checkedId).tag.toString().toInt()
                mrgLevel2.tag = "clearCheck"
                // Clearing the other group keeps a single level checked across both groups.
                mrgLevel2.clearCheck()
            }
            // Reset after every change so the next user tap in this group is handled.
            group.tag = null
        }
        mrgLevel2.setOnCheckedChangeListener { group, checkedId ->
            if (-1 != checkedId && group.tag == null) {
                level = mrgLevel2.findViewById<MRadioButton>(checkedId).tag.toString().toInt()
                mrgLevel1.tag = "clearCheck"
                mrgLevel1.clearCheck()
            }
            group.tag = null
        }
        llDate.setOnClickListener {
            // Opens the date picker seeded with the current date, or today if none is set, passed
            // as epoch milliseconds.
            ActivityResultHelper.startForResult(activity,
                    DialogActivity.createIntent(activity,
                            SingleFragmentActivity.Option("请选择", SelectDateFragment::class.java,
                                    "item" to (date ?: Date()).time)),
                    object : ResultCallbackAdapter() {
                        override fun onResult(data: Intent) {
                            // A missing extra yields 0L, the epoch start.
                            date = Date(data.getLongExtra("item", 0L))
                            tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
                        }
                    })
        }
        llOrigin.setOnClickListener {
            ActivityResultHelper.startForResult(activity,
                    DialogActivity.createIntent(activity,
                            SingleFragmentActivity.Option("请选择", SelectOriginFragment::class.java)),
                    object : ResultCallbackAdapter() {
                        override fun onResult(data: Intent) {
                            // The picker must return an AdvertOriginItem, else the cast
                            // throws.
                            val item = data.getSerializableExtra("item") as AdvertOriginResponse.AdvertOriginItem
                            originId = item.id
                            origin = item.name
                            tvOrigin.text = item.name
                        }
                    })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows one customer's details in a form and, when the "edit" argument is true, lets the user
 * change and submit them. onViewReady locks the fields for read-only use, and showInfo fills them
 * and keeps the settle date and origin id in fields. The date and origin pickers open dialog
 * activities whose result callbacks update those same fields. The submit button hands them, with
 * the text fields, to the presenter's save, and onSubmitSuccess posts events and closes the
 * screen.
 */
package com.valrelix.saler.ui

import android.content.Intent
import android.text.InputType
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.b_.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import unnamed.ActivityResultHelper
import unnamed.AdvertOriginResponse.AdvertOriginItem
import unnamed.activityOf
import unnamed.CustomerDetail
import unnamed.EventBus
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.PreferencesHelper
import unnamed.RefreshEvent
import unnamed.SettleDateEvent
import unnamed.UserInfoView
import unnamed.finishWithParams
import unnamed.getTextString
import unnamed.hide
import unnamed.onClick
import unnamed.show

class UserInfoFragment : BaseFragment(), UserInfoView {

    override fun getLayoutResId(): Int = R.layout.b_

    /**
     * Both values are null until showInfo or a picker result sets them, and save receives them as
     * they stand.
     */
    private var settleDate: Date? = null
    private var originId: Long? = null

    override fun onViewReady(view: View) {
        // Touch the presenter so that it is created and attached
        presenter
        // Read-only unless "edit" is true; arguments must be present or the !! throws. The
        // clickable flags cleared here decide in onFirstShow whether picker listeners are
        // attached, so this must run first.
        if(!arguments!!.getBoolean("edit", false)){
            arrayOf(etName,etAddress,etHospital,etFamilyName,etFamilyPhone,etRemark).forEach {
                it.inputType = InputType.TYPE_NULL
                it.hint = ""
            }
            tvOrigin.hint = ""
            llDate.isClickable = false
            llOrigin.isClickable = false
            btnSub.hide()
        }
        // Owner and service names can't be typed into in either mode.
        etBelong.inputType = InputType.TYPE_NULL
        etSaler.inputType = InputType.TYPE_NULL
    }

    override fun showInfo(info: CustomerDetail) {
        rootView.show()
        etPhone.setText(info.phone)
        etName.setText(info.username)
        etAddress.setText(info.address)
        etHospital.setText(info.hospital)
        etFamilyName.setText(info.family_name)
        etFamilyPhone.setText(info.family_phone)
        etRemark.setText(info.remark)
        etBelong.setText(info.ower_name)
        etSaler.setText(info.service_name)

        settleDate = info.settle_date
        // Joda treats a null instant as now, so a missing settle date shows today's date while
        // settleDate stays null.
        tvDate.text = DateTime(settleDate).toString(ISODateTimeFormat.date())

        originId = info.type
        val originJson = PreferencesHelper.getString("AdvertOriginResponse")
        // A broken cached list only leaves the origin empty
        val origins = try {
            JsonUtils.JsonCompanion.fromJsonArray(originJson, AdvertOriginItem::class.java)
        } catch (e: Exception) {
            Logger.error(e, "ignoreException")
            null
        }
        // A null id, a failed parse or no matching id leaves the origin text empty.
        tvOrigin.text = origins?.firstOrNull { it.id == originId }?.name ?: ""
    }

    private class DateClickListener(val fragment:UserInfoFragment):(Any?)->Unit{
        override fun invoke(p1: Any?) {
            // The picker is seeded with the current settle date in milliseconds, or the present
            // moment if none is set.
            ActivityResultHelper.startForResult(activityOf(fragment), DialogActivity.createIntent(activityOf(fragment), SingleFragmentActivity.Option("请选择", SelectDateFragment::class.java, *arrayOf("item" to (fragment.settleDate ?: (Date())).time))), DateResultCallback(this))
        }
    }

    private class DateResultCallback(private val listener:DateClickListener): ActivityResultHelper.ResultCallbackAdapter() {
        override fun onResult(data: Intent) {
            // A result without "item" yields the epoch date, since the default is 0.
            listener.fragment.settleDate = Date(data.getLongExtra("item", 0))
            listener.fragment.tvDate.text = DateTime(listener.fragment.settleDate).toString(ISODateTimeFormat.date())
        }
    }

    private class OriginClickListener(val fragment:UserInfoFragment):(Any?)->Unit{
        override fun invoke(p1: Any?) {
            ActivityResultHelper.startForResult(activityOf(fragment), DialogActivity.createIntent(activityOf(fragment), SingleFragmentActivity.Option("请选择", SelectOriginFragment::class.java, *arrayOf())), OriginResultCallback(this))
        }
    }

    private class OriginResultCallback(private val listener:OriginClickListener): ActivityResultHelper.ResultCallbackAdapter() {
        override fun onResult(data: Intent) {
            // The result must carry an AdvertOriginItem under "item", or the cast throws.
            val item = data.getSerializableExtra("item") as AdvertOriginItem
            listener.fragment.originId = item.id
            listener.fragment.tvOrigin.text = item.name
        }
    }

    override fun onFirstShow() {
        // Only in edit mode are the rows still clickable, so read-only screens get no pickers.
        if(llDate.isClickable)
            llDate.onClick(DateClickListener(this))
        if(llOrigin.isClickable)
            llOrigin.onClick(OriginClickListener(this))
        btnSub.onClick {
            presenter.save(etName.getTextString(), settleDate, originId, etAddress.getTextString(), etHospital.getTextString(), etFamilyName.getTextString(), etFamilyPhone.getTextString(), etRemark.getTextString())
        }
    }

    override fun onSubmitSuccess() {
        // SettleDateEvent goes out only when a date is set; RefreshEvent always follows before the
        // screen finishes.
        settleDate?.run { EventBus.post(SettleDateEvent(this)) }
        EventBus.post(RefreshEvent())
        finishWithParams()
    }

    private val presenter:UserInfoPresenter by lazy {
        val tag = UserInfoPresenter::class.java.canonicalName
        val p = fm.findFragmentByTag(tag)
        // A tagged presenter is reused unless it is missing or detached, in which case a new one
        // is created.
        if(p?.isDetached ?: true){
            (instantiate(context, UserInfoPresenter::class.java.canonicalName, null) as UserInfoPresenter).also {
                // The presenter shares this fragment's arguments and is added without a view;
                // commitAllowingStateLoss lets the add go through even after state has been saved.
                it.arguments = arguments
                fm.beginTransaction().add(it, tag).commitAllowingStateLoss()
            }
        }else{
            p as UserInfoPresenter
        }
    }
}

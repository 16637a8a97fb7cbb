/*
 * Collects the fields for a new customer and submits them to the server as a create request.
 * Typing an 11-character phone number triggers a remote check, and its result appears only as a
 * toast. The date and origin pickers open dialog activities and store the returned values in the
 * fields `date` and `originId` until submit. Submit validates the phone lengths, sends the request
 * while a loading indicator shows, and on success closes the screen and posts a RefreshEvent.
 */
package com.valrelix.saler.ui

import android.content.Intent
import android.text.TextUtils
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.`as`.*
import org.jetbrains.anko.sdk25.listeners.textChangedListener
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import unnamed.ActivityResultHelper
import unnamed.AdvertOriginResponse
import unnamed.ApiClient
import unnamed.BaseResponse
import unnamed.CreateCustomerCheckRequest
import unnamed.CreateCustomerRequest
import unnamed.EventBus
import unnamed.RefreshEvent
import unnamed.ResultTransformer
import unnamed.ToastUtils
import unnamed.UserSession
import unnamed.activityOf
import unnamed.bindLoading
import unnamed.finishWithParams
import unnamed.getTextString
import unnamed.handleError
import unnamed.logError
import unnamed.onClick
import unnamed.track

class AddUserFragment:BaseFragment(){

    /**
     * Null until a date is picked; if it is never picked, null is sent in the create request.
     */
    private var date: Date?=null
    private var originId: Long?=null


    override fun onFirstShow() {
        etPhone.textChangedListener {
            afterTextChanged {
                // This fires each time an edit leaves exactly 11 characters, so deleting and
                // retyping the last digit sends the check again.
                if (it?.length == 11) {
                    // Success only shows a toast saying the number can be entered; a failure is
                    // logged and the user sees nothing.
                    ResultTransformer.unwrapResult(ApiClient.request<BaseResponse>(CreateCustomerCheckRequest(it.toString())))
                        .subscribe({ ToastUtils.show("手机号可录入") }) { it.logError() }
                        .track(dispatcher)
                }
            }
        }

        llDate.onClick {
            // The picker receives the current selection in milliseconds, or the current time if
            // none has been picked, so it reopens on the previous choice.
            ActivityResultHelper.startForResult(
                activityOf(this),
                DialogActivity.createIntent(
                    activityOf(this), SingleFragmentActivity.Option(null, SelectDateFragment::class.java,
                        "item" to (date ?: Date()).time)
                ), object : ActivityResultHelper.ResultCallbackAdapter() { override fun onResult(data: Intent) {
                // If the extra is missing, the default of 0 becomes the epoch date rather than
                // null.
                date = Date(data.getLongExtra("item", 0))
                // The ISO date format shows only the day, e.g. "2020-03-05", with no time part.
                tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
            } })
        }

        llOrigin.onClick {
            ActivityResultHelper.startForResult(
                activityOf(this),
                DialogActivity.createIntent(
                    activityOf(this), SingleFragmentActivity.Option(null, SelectOriginFragment::class.java)
                ), object : ActivityResultHelper.ResultCallbackAdapter() { override fun onResult(data: Intent) {
                // The cast throws if the result carries no "item" extra or an extra of another
                // type.
                val item = data.getSerializableExtra("item") as AdvertOriginResponse.AdvertOriginItem
                originId = item.id
                tvOrigin.text = item.name
            } })
        }

        btnSub.onClick {
            // Only the length is checked, not whether the characters are digits.
            if (etPhone.text.length != 11) {
                ToastUtils.show("手机号码格式不正确")
                return@onClick
            }
            // The family phone is optional: an empty field passes, and any other value must have
            // exactly 11 characters.
            if (!TextUtils.isEmpty(etFamilyPhone.text) && etFamilyPhone.text.length != 11) {
                ToastUtils.show("家属手机号格式不正确")
                return@onClick
            }

            // The date and origin id can still be null here if their pickers were never used.
            ResultTransformer.unwrapResult(ApiClient.request<BaseResponse>(CreateCustomerRequest(UserSession.getUserId(),
                    etPhone.getTextString(),
                    etName.getTextString(),
                    date,
                    originId,
                    etAddress.getTextString(),
                    etHospital.getTextString(),
                    etFamilyName.getTextString(),
                    etFamilyPhone.getTextString(),
                    etRemark.getTextString()
            )))
                .compose(bindLoading())
                .subscribe({
                    finishWithParams()
                    // Posted after the screen finishes, so listeners for RefreshEvent can reload
                    // their customer data.
                    EventBus.post(RefreshEvent())
                }) { it.handleError() }
                .track(dispatcher)

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getLayoutResId(): Int = R.layout.`as`

}

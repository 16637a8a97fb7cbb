/*
 * Shows one customer's details, taken from the serialized item argument, and offers navigation and
 * actions on that customer. The presenter is a view-less fragment that is found by tag or created
 * with the fragment's arguments. Release and level changes go through it, and it answers through
 * the UserDetailView callbacks showStatus and onReleased. onViewReady attaches the presenter,
 * subscribes to SettleDateEvent and fills the views, while onFirstShow wires the click handlers.
 * Status displays and releases post RefreshEvent on EventBus so other screens can reload.
 */
package com.valrelix.saler.ui

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.b7.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultHelper
import unnamed.CustomerListResponse
import unnamed.EventBus
import unnamed.RefreshEvent
import unnamed.SettleDateEvent
import unnamed.TimeFormat
import unnamed.UserDetailView
import unnamed.activityOf
import unnamed.contextOf
import unnamed.finishWithParams
import unnamed.onClick
import unnamed.show

class UserDetailFragment : BaseFragment(), UserDetailView {
    /**
     * The fragment must be opened with a serialized CustomerListResponse.CustomerItem under "item", or this
     * throws on first access.
     */
    private val item by lazy { arguments!!.getSerializable("item") as CustomerListResponse.CustomerItem }
    private val presenter by lazy {
        // Reuses the presenter fragment already attached under its class name, or adds a new one
        val tag = UserDetailPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // Null (not found) or detached both lead to creating and adding a new presenter. Otherwise
        // the attached one is reused.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as UserDetailPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as UserDetailPresenter
        }
    }

    override fun getLayoutResId() = R.layout.b7

    override fun onViewReady(view: View) {
        // Touching the property attaches the presenter fragment
        presenter
        // A SettleDateEvent posted elsewhere rewrites the date line with the event's date in ISO
        // date form (yyyy-MM-dd), the same form used by the initial fill below.
        EventBus.observe(this) {
            on(SettleDateEvent::class.java) {
                tvDate.text = "预产期：" + DateTime(it.date).toString(ISODateTimeFormat.date())
            }
        }

        // Any non-zero reg_status shows tvReg, and nothing here hides it again.
        if (item.reg_status != 0)
            tvReg.show()
        tvPhone.text = item.phone
        tvName.text = item.username
        tvDate.text = "预产期：" + DateTime(item.settle_date).toString(ISODateTimeFormat.date())
        // showStatus also posts a RefreshEvent, so filling the view posts one as well.
        showStatus(item.condition)
        // When follow_task_info is null, the task views keep whatever the layout gives them. A
        // status of 0 picks one label and any other value picks the other.
        item.follow_task_info?.let {
            tvTaskName.text = it.title
            tvTaskDate.text = DateTime(it.create_at).toString(TimeFormat)
            tvTaskStatus.text = if (it.status == 0) "未跟进" else "跟进"
        }
    }

    override fun onFirstShow() {

        llInfo.onClick {
            // The info, task, order and edit buttons each open a page with the customer id. Edit
            // reuses UserInfoFragment and adds "edit" = true.
            val option = SingleFragmentActivity.Option("基本资料", UserInfoFragment::class.java, "id" to item.id)
            startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this), option))
        }

        llTask.onClick {
            val option = SingleFragmentActivity.Option("任务及跟进", TaskRemarkListFragment::class.java, "id" to item.id)
            startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this), option))
        }

        llOrder.onClick {
            val option = SingleFragmentActivity.Option("成交记录", UserOrderListFragment::class.java, "id" to item.id)
            startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this), option))
        }

        btnEdit.onClick {
            val option = SingleFragmentActivity.Option("编辑资料", UserInfoFragment::class.java, "id" to item.id, "edit" to true)
            startActivity(SingleFragmentActivity.Launcher.createIntent(contextOf(this), option))
        }

        btnRelease.onClick {
            val intent = SimpleDialogActivity.createIntent(contextOf(this), "确定释放跟进吗？", "否", "是")
            // releaseFollow is started only from the result callback of the confirmation dialog.
            // Completion comes back through onReleased.
            ActivityResultHelper.startForResult(activityOf(this), intent, object : ActivityResultHelper.ResultCallbackAdapter() {
                override fun onResult(data: Intent) {
                    presenter.releaseFollow()
                }
            })
        }

        btnChangeStatus.onClick {
            val option = SingleFragmentActivity.Option("请选择", SelectStatusFragment::class.java)
            ActivityResultHelper.startForResult(activityOf(this),
                    DialogActivity.createIntent(activityOf(this), option),
                    object : ActivityResultHelper.ResultCallbackAdapter() {
                        override fun onResult(data: Intent) {
                            @Suppress("UNCHECKED_CAST")
                            val picked = data.getSerializableExtra("item") as Pair<Int, String>
                            presenter.updateLevel(picked.first)
                        }
                    })
        }
    }

    override fun showStatus(status: Int) {
        // Every status display posts a refresh, including the initial one made from onViewReady.
        EventBus.post(RefreshEvent())
        var statusName = ""
        try {
            // The status code's position in the condition codes selects the tab title at the same
            // position; for example, a code at index 2 picks the third title. An unknown code
            // gives index -1, which throws and is caught, so the text becomes just the suffix.
            statusName = UserIndexFragment.getTabTitles()[UserIndexFragment.getConditionCodes().indexOf(status)]
        } catch (e: Exception) {
            // an unknown status leaves the name blank
        }
        tvStatus.text = statusName + "客户"
    }

    override fun onReleased() {
        EventBus.post(RefreshEvent())
        // The refresh is posted before the screen closes, so listeners reload after the customer
        // is released.
        finishWithParams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows one task's details through the TaskDetailView callback showDetail, and attaches a
 * TaskDetailPresenter as a separate fragment. onViewReady reads the lazy presenter property, which
 * reuses a presenter already attached under its class-name tag or adds a new one with no view that
 * shares this fragment's arguments. showDetail reveals fakeRoot, fills the text views, formats the
 * three timestamps with TimeFormat, makes the phone number dial when tapped and opens the
 * customer's basic info screen when llInfo is tapped.
 */
package com.valrelix.saler.ui

import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.fragment_task_detail.*
import org.joda.time.DateTime
import unnamed.TaskDetail
import unnamed.TaskDetailView
import unnamed.TimeFormat
import unnamed.callPhone
import unnamed.contextOf
import unnamed.onClick
import unnamed.show

class TaskDetailFragment : BaseFragment(), TaskDetailView {
    override fun getLayoutResId() = R.layout.fragment_task_detail


    override fun showDetail(detail: TaskDetail) {
        fakeRoot.show()
        tvName.text = "创建：" + detail.saler_name
        tvDate.text = DateTime(detail.create_at).toString(TimeFormat)
        tvTaskName.text = detail.title
        tvTaskDate.text = DateTime(detail.task_time).toString(TimeFormat)
        tvInfo.text = detail.remark
        tvFollowDate.text = DateTime(detail.follow_time).toString(TimeFormat)
        tvFollow.text = detail.mode
        // location may be null; an empty string is shown then.
        tvAddress.text = detail.location ?: ""
        tvRemark.text = detail.content
        tvPhone.text = detail.phone
        // Each showDetail call replaces the listeners, so they always use the latest detail.
        tvPhone.onClick { callPhone(detail.phone) }
        llInfo.onClick {
            startActivity(SingleFragmentActivity.createIntent(contextOf(this),
                    SingleFragmentActivity.Option("基本资料", UserInfoFragment::class.java,
                            "id" to detail.advert_experience_id)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Reuses the attached presenter fragment, otherwise adds a new one
    private val presenterLazy by lazy {
        val fragmentClazz = TaskDetailPresenter::class.java
        val tag = fragmentClazz.canonicalName
        val fragment = fm.findFragmentByTag(tag)
        // A detached presenter is not reused; a new one is created instead.
        if (fragment == null || fragment.isDetached) {
            val presenter = Fragment.instantiate(context, tag, null) as TaskDetailPresenter
            // The presenter gets the same arguments object, so it sees the same task "id" key.
            presenter.arguments = arguments
            // Container id 0 adds the presenter without a view, and commitAllowingStateLoss still
            // commits if state was already saved.
            fm.beginTransaction()
                    .add(0, presenter, tag)
                    .commitAllowingStateLoss()
            return@lazy presenter
        }
        return@lazy fragment as TaskDetailPresenter
    }

    override fun onViewReady(view: View) {
        // Reading the lazy value is what finds or adds the presenter.
        presenterLazy
    }
}

/*
 * Paged customer search list backed by a SearchListPresenter that lives as a view-less fragment in
 * the fragment manager. An editor action in the search box stores its text in the companion's
 * shared keyword, scrolls to the top and asks the presenter to refresh. Each row shows a
 * customer's photo, phone, name, creation date, follow count and status title. Tapping a row whose
 * if_can_receive is non-zero sends a ReceiveCustomerRequest; ReceiveSuccessHandler then updates
 * that row and ReceiveErrorHandler handles failures.
 */
package com.valrelix.saler.ui

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.valrelix.saler.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.AdapterDelegate
import unnamed.ApiClient
import unnamed.BaseResponse
import unnamed.BindableViewHolder
import unnamed.CustomerListResponse
import unnamed.ImageLoader
import unnamed.LoadingView
import unnamed.ReceiveCustomerRequest
import unnamed.ResultTransformer
import unnamed.UserSession
import unnamed.activityOf
import unnamed.bindLoading
import unnamed.callPhone
import unnamed.contextOf
import unnamed.getTextString
import unnamed.hide
import unnamed.hideKeyboard
import unnamed.onClick
import unnamed.show
import unnamed.track

class SearchListFragment : SingleTypePageListFragment<CustomerListResponse.CustomerItem>() {
    companion object {
        /**
         * The keyword lives in the companion object, so it is shared by every instance and
         * outlives any single fragment. Only search writes it, and onViewReady clears it.
         */
        var searchKeyword: String = ""

        /**
         * The keyword is captured before refresh is called. The list is scrolled to position 0 so
         * that new results are not shown at an old scroll offset.
         */
        fun search(fragment: SearchListFragment) {
            val etSearch = fragment.view!!.findViewById<EditText>(R.id.etSearch)
            searchKeyword = etSearch.getTextString()
            fragment.listView.scrollToPosition(0)
            fragment.presenter.refresh()
        }
    }

    /**
     * Reuses a presenter fragment already registered under the canonical class name. Otherwise it
     * instantiates one, hands it this fragment's arguments and adds it with container id 0, so it
     * has no view; commitAllowingStateLoss lets the add go through even after state has been
     * saved.
     */
    private val presenter: SearchListPresenter by lazy {
        val clazz = SearchListPresenter::class.java
        val tag = clazz.canonicalName
        val fragment = fm.findFragmentByTag(tag)
        // A fragment that is found by tag but detached is not reused; a new one is added under the
        // same tag.
        if (fragment == null || fragment.isDetached) {
            (Fragment.instantiate(context, tag, null) as SearchListPresenter).apply {
                this.arguments = this@SearchListFragment.arguments
                this@SearchListFragment.fm.beginTransaction().add(0, this, tag).commitAllowingStateLoss()
            }
        } else {
            fragment as SearchListPresenter
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.az
    }

    override fun onViewReady(view: View) {
        // Reset every time the view is built, so an earlier search does not carry into a new
        // screen.
        searchKeyword = ""
    }

    override fun onItemClick(item: CustomerListResponse.CustomerItem) {
        // Any non-zero value allows a claim, while the row's button is shown only for exactly 1. A
        // row set to 0 by ReceiveSuccessHandler ignores taps.
        if (item.if_can_receive != 0) {
            val id = item.id
            // The host activity must implement LoadingView, which shows loading while the
            // request runs. The subscription is disposed with this fragment's disposables.
            ResultTransformer.unwrapResult(ApiClient.request<BaseResponse>(ReceiveCustomerRequest(UserSession.getUserId(), id)))
                    .compose((activity as LoadingView).bindLoading())
                    .subscribe(ReceiveSuccessHandler(this, item), ReceiveErrorHandler)
                    .track(dispatcher)
        }
    }

    override fun onFirstShow() {
        val etSearch = view!!.findViewById<TextView>(R.id.etSearch)
        // Every editor action, whatever its actionId or key event, runs a search and is reported
        // as handled.
        etSearch.setOnEditorActionListener { _, actionId, event ->
            search(this)
            true
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        // The first call triggers the lazy lookup or creation of the presenter.
        return presenter
    }

    override fun createAdapterDelegate(): AdapterDelegate<CustomerListResponse.CustomerItem> {
        return SearchResultHolder(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden every time the fragment pauses.
        hideKeyboard(activityOf(this))
    }

    /**
     * Row binder for search results; the fragment is held only so a context can be taken from it
     * for image loading.
     */
    class SearchResultHolder(private val fragment: BaseFragment) : BindableViewHolder<CustomerListResponse.CustomerItem>(R.layout.c2) {

        override fun initViews() {
            super.initViews()
            // Runs once per row view, not once per bind: the view at R.id.h0 is made visible and
            // the button is made non-clickable and given its label. Its visibility is decided per
            // item in bindItemContent.
            getView(R.id.h0).show()
            (getView(R.id.h2) as Button).run {
                isClickable = false
                text = "领取"
            }
        }

        override fun isForItem(item: Any?): Boolean {
            return item is CustomerListResponse.CustomerItem
        }

        override fun bindEvents(item: CustomerListResponse.CustomerItem) {
            // Tapping the view that shows the phone number calls that same number.
            getView(R.id.dp).onClick {
                callPhone(item.phone)
            }
        }

        override fun bindItemContent(item: CustomerListResponse.CustomerItem) {
            val ivAcadPcture = getView(R.id.dw) as ImageView
            ImageLoader.loadImage(contextOf(fragment), ivAcadPcture, item.headphoto, R.drawable.d2, R.drawable.d2)
            setText(R.id.dp, item.phone)
            setText(R.id.h1, item.username)
            // Joda's DateTime parses create_at, and ISODateTimeFormat.date() prints only
            // year-month-day, with no time part.
            setText(R.id.dn, DateTime(item.create_at).toString(ISODateTimeFormat.date()))
            setText(R.id.h3, item.follow_count.toString() + "")
            val btReceive = getView(R.id.h2) as Button
            // Only exactly 1 shows the button; 0 or any other value hides it.
            if (item.if_can_receive == 1) {
                btReceive.show()
            } else {
                btReceive.hide()
            }
            var status = ""
            try {
                // The condition's position among the codes selects the tab title at the same
                // position. An unknown condition gives indexOf -1, the lookup throws, and the
                // catch leaves the status empty.
                status = UserIndexFragment.getTabTitles()[UserIndexFragment.getConditionCodes().indexOf(item.condition)]
            } catch (ex: Exception) {
                // a condition without a title leaves the status empty
            }

            setText(R.id.dl, status)
        }
    }
}

/*
 * Sends level changes and follow releases for one customer to the server and tells the view on
 * success. Both calls are bound to the view lifecycle, log failures and are tracked on the view's
 * dispatcher.
 */
package com.valrelix.saler.ui

import com.garravio.base.ui.base.BasePresenter
import unnamed.ApiClient
import unnamed.BaseResponse
import unnamed.CustomerChangeConditionRequest
import unnamed.CustomerListResponse
import unnamed.ReleaseFollowRequest
import unnamed.ResultTransformer
import unnamed.UserDetailView
import unnamed.UserSession
import unnamed.bindToLifecycle
import unnamed.logError
import unnamed.track

class UserDetailPresenter : BasePresenter<UserDetailView>() {

    /**
     * Read once on first use. The arguments must hold a CustomerItem under "item" by then, or this
     * throws.
     */
    private val id by lazy {
        (arguments!!.getSerializable("item") as CustomerListResponse.CustomerItem).id
    }

    fun updateLevel(level: Int) {
        ResultTransformer.unwrapResult(ApiClient.request<BaseResponse>(CustomerChangeConditionRequest(UserSession.getUserId(), id, level)))
                .compose(bindToLifecycle())
                .subscribe({
                    // Shows the requested level, not a value read back from the response.
                    mvpView.showStatus(level)
                }, { it.logError() }).track(dispatcher = mvpView.dispatcher)
    }

    fun releaseFollow() {
        ResultTransformer.unwrapResult(ApiClient.request<BaseResponse>(ReleaseFollowRequest(UserSession.getUserId(), id)))
                .compose(bindToLifecycle())
                .subscribe({
                    mvpView.onReleased()
                }, { it.logError() }).track(dispatcher = mvpView.dispatcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

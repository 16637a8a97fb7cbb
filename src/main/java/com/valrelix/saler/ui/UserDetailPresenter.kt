package com.valrelix.saler.ui

import com.garravio.base.ui.base.BasePresenter
import unnamed.ApiClient
import unnamed.BaseResponse
import unnamed.CustomerChangeConditionRequest
import unnamed.ReleaseFollowRequest
import unnamed.ResultTransformer.responseWrapperLogic
import unnamed.UserDetailView
import unnamed.UserListResponse
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.logError
import unnamed.track

class UserDetailPresenter : BasePresenter<UserDetailView>() {

    /**
     * Read once on first use from the "item" argument; throws if the presenter has no arguments or
     * the item is another type.
     */
    private val id by lazy {
        (arguments!!.getSerializable("item") as UserListResponse.Item).id
    }

    fun updateLevel(level: Int) {
        ApiClient.getInstance()
                .send<BaseResponse>(CustomerChangeConditionRequest(UserSession.getUserId(), id, level))
                .responseWrapperLogic()
                .compose(bindLifecycle())
                .subscribe({
                    // The view sees the new level only after the server accepts it; failures are
                    // just logged.
                    view.onLevelUpdated(level)
                }, { it.logError() }).track(dispatcher = view.dispatcher)
    }

    fun releaseFollow() {
        ApiClient.getInstance()
                .send<BaseResponse>(ReleaseFollowRequest(UserSession.getUserId(), id))
                .responseWrapperLogic()
                .compose(bindLifecycle())
                .subscribe({
                    view.onItemDeleted()
                }, { it.logError() }).track(dispatcher = view.dispatcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

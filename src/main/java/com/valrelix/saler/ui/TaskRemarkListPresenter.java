/*
 * onPresenterReady posts a RemarkRefreshTask through the fragment's getSrl() view. refresh sends a
 * request with the signed-in user id and the "id" argument. On success it hands taskdata to the
 * fragment and then calls onResult. Errors go to the shared TaskRemarkErrorLogger, and the
 * subscription is bound to this presenter's lifecycle and tracked with the fragment's dispatcher.
 */
package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.BaseListPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Action1;
import unnamed.ApiClient;
import unnamed.RemarkLayout;
import unnamed.RemarkRefreshTask;
import unnamed.ResultTransformer;
import unnamed.RxExtensions;
import unnamed.TaskRemarkListResponse;
import unnamed.TaskRemarkRequest;
import unnamed.UserSession;

/**
 * Loads the tasks of the customer given by the "id" argument and shows them on the fragment.
 */
public final class TaskRemarkListPresenter extends BaseListPresenter<TaskRemarkListResponse, TaskRemarkListFragment> {
    private HashMap viewCache;

    /**
     * Static accessor that lets the anonymous success callback reach the fragment.
     */
    public static final TaskRemarkListFragment getFragment(TaskRemarkListPresenter taskRemarkListPresenter) {
        return taskRemarkListPresenter.getMvpView();
    }

    @Override
    public final void onPresenterReady() {
        super.onPresenterReady();
        // The fragment serves as a RemarkLayout.Host, which the refresh task receives.
        RemarkLayout.Host host = getMvpView();
        host.getSrl().post(new RemarkRefreshTask(host));
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void refresh() {
        Bundle arguments = getArguments();
        // Missing arguments end in NullPointerException before any request is sent.
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        // Bundle.getLong yields 0 when "id" is absent.
        long id = arguments.getLong("id");
        long userId = UserSession.getUserId();
        Observable unwrapResult = ResultTransformer.unwrapResult(ApiClient.request(new TaskRemarkRequest(userId, id)));
        Intrinsics.checkExpressionValueIsNotNull(unwrapResult, "api.send<TaskRemarkRespo…)).responseWrapperLogic()");
        // bindToLifecycle ties delivery to this presenter's lifecycle; track registers the
        // subscription with the fragment's dispatcher.
        RxExtensions.track(unwrapResult.compose(RxExtensions.bindToLifecycle(this)).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                // A value of another type throws ClassCastException here.
                TaskRemarkListResponse taskRemarkListResponse = (TaskRemarkListResponse) o;
                // Only taskdata is passed on; onResult then stops the refresh spinner.
                TaskRemarkListPresenter.getFragment(TaskRemarkListPresenter.this).setPageItems(taskRemarkListResponse.taskdata);
                TaskRemarkListPresenter.this.onResult(taskRemarkListResponse);
            }
        }, TaskRemarkErrorLogger.instance), getMvpView().dispatcher);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

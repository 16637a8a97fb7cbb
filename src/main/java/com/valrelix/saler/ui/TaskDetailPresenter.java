/*
 * Loads one task's details as soon as the presenter is ready: the task id comes from the
 * arguments, the request is made for the session user, and the result is shown through the view
 * while errors go to the shared ErrorConsumer.
 */
package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;
import unnamed.ApiClient;
import unnamed.ResultTransformer;
import unnamed.RxExtensions;
import unnamed.TaskDetail;
import unnamed.TaskDetailView;
import unnamed.TaskInfoRequest;
import unnamed.UserSession;

public final class TaskDetailPresenter extends BasePresenter<TaskDetailView> {
    private HashMap viewCache;

    public static final TaskDetailView viewOf(TaskDetailPresenter taskDetailPresenter) {
        return taskDetailPresenter.getMvpView();
    }

    @Override
    public final void onPresenterReady() {
        Bundle arguments = getArguments();
        // getLong yields 0 if no id was passed, and that 0 is sent as the task id; getArguments
        // itself must not be null.
        long id = arguments.getLong("id");
        TaskInfoRequest request = new TaskInfoRequest(UserSession.getUserId(), id);
        Observable observable = ResultTransformer.unwrapResult(ApiClient.request(request));
        // Loading feedback comes from bindLoading, and the subscription is passed to
        // RxExtensions.track with the view's dispatcher.
        RxExtensions.track(observable
                .compose(RxExtensions.bindLoading(this))
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object o) {
                        TaskDetail taskDetail = (TaskDetail) o;
                        viewOf(TaskDetailPresenter.this).showDetail(taskDetail);
                    }
                }, ErrorConsumer.INSTANCE),
                getMvpView().getDispatcher());
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

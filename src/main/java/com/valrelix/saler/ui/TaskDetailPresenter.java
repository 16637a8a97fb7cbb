package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.Api;
import unnamed.ApiClient;
import unnamed.LoadingView;
import unnamed.RxExtensions;
import unnamed.TaskDetail;
import unnamed.TaskDetailView;
import unnamed.TaskInfoRequest;
import unnamed.UserModel;
import unnamed.aex;
import unnamed.afq;

/**
 * Loads one task's detail when the presenter becomes ready.
 */
public final class TaskDetailPresenter extends BasePresenter<TaskDetailView> {
    private HashMap viewCache;

    /**
     * Static accessor so the anonymous callback can reach the view.
     */
    public static final TaskDetailView viewOf(TaskDetailPresenter taskDetailPresenter) {
        return taskDetailPresenter.mvpView();
    }

    @Override
    public final void onPresenterReady() {
        Bundle arguments = getArguments();
        // A missing "id" reads as 0, and the request is still sent.
        long id = arguments.getLong("id");
        Api.instance();
        TaskInfoRequest request = new TaskInfoRequest(UserModel.userId(), id);
        aex observable = ApiClient.responseWrapperLogic(Api.send(request));
        // Errors go to the shared ErrorConsumer, with no screen-specific handling as login has.
        RxExtensions.track(observable
                .a(RxExtensions.bindLoading((LoadingView) this))
                .a(new afq() {
                    @Override
                    public final void a(Object o) {
                        TaskDetail taskDetail = (TaskDetail) o;
                        viewOf(TaskDetailPresenter.this).showDetail(taskDetail);
                    }
                }, ErrorConsumer.INSTANCE),
                mvpView().disposables());
    }

    @Override
    public final void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}

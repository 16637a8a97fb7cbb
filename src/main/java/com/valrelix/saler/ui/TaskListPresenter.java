/*
 * Fetches one task list for TaskListFragment. Each request combines the base class's current page
 * info, the signed-in user's id and the "status" fragment argument. Results reach onResult, which
 * replaces the fragment's items, or onLoadMore, which appends them; both call the base handling
 * first. The status is read from the arguments once, on first use, and reused after that.
 */
package com.valrelix.saler.ui;

import android.os.Bundle;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Observable;
import unnamed.ApiClient;
import unnamed.PageInfo;
import unnamed.ResultTransformer;
import unnamed.TaskListRequest;
import unnamed.TaskListResponse;
import unnamed.UserSession;

public final class TaskListPresenter extends SimpleListPresenter<TaskListResponse, TaskListFragment> {
    // Property metadata for the lazily read "status" argument.
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TaskListPresenter.class), "status", "getStatus()I"))};
    private HashMap viewCache;
    /**
     * Holds the status; StatusArgument runs on the first getValue, and later requests reuse its
     * value.
     */
    private final Lazy statusLazy;

    @Override
    public final Observable<TaskListResponse> createRequest() {
        PageInfo pageInfo = getPage();
        // The first call reads the arguments and throws NullPointerException if the fragment has
        // none.
        int status = ((Number) this.statusLazy.getValue()).intValue();
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        // Unlike the status, the session user id is read anew on every request.
        long userId = UserSession.getUserId();
        Observable unwrapResult = ResultTransformer.unwrapResult(ApiClient.request(new TaskListRequest(pageInfo, userId, status)));
        Intrinsics.checkExpressionValueIsNotNull(unwrapResult, "api.send<TaskListRespons…)).responseWrapperLogic()");
        return unwrapResult;
    }

    public TaskListPresenter() {
        final class StatusArgument extends Lambda<Integer> implements Function0<Integer> {
            StatusArgument() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                Bundle arguments = TaskListPresenter.this.getArguments();
                if (arguments == null) {
                    // Missing arguments end in NullPointerException rather than a default status.
                    Intrinsics.throwNpe();
                }
                // Bundle.getInt yields 0 when "status" is absent, so a missing key behaves like
                // page 0.
                return Integer.valueOf(arguments.getInt("status"));
            }
        }
        this.statusLazy = LazyKt.lazy(new StatusArgument());
    }

    private void handleRefresh(TaskListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The base handling runs before the view receives the new items.
        super.onResult(res);
        // setPageItems replaces the shown list with this response's data.
        getMvpView().setPageItems(res.data);
    }

    @Override
    public final void onResult(TaskListResponse result) {
        // Reached through the generic base; a result of any other type throws ClassCastException there.
        handleRefresh(result);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onLoadMore(TaskListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onLoadMore(res);
        // Later pages are appended to the items already shown instead of replacing them.
        getMvpView().appendPageItems(res.data);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

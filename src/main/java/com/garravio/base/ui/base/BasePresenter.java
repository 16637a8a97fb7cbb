/*
 * Acts as a presenter built on a Fragment. It finds its view on first use: the parent fragment if
 * that implements Host.Provider, otherwise the activity. Loading calls go to that view when it
 * also implements LoadingView and are dropped otherwise. onPresenterReady is called from
 * onActivityCreated, and onDestroy posts a lifecycle event before the fragment is torn down.
 */
package com.garravio.base.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.Host;
import unnamed.LifecycleBus;
import unnamed.LifecycleEvent;
import unnamed.LoadingView;
import unnamed.PresenterLifecycle;

public abstract class BasePresenter<V extends Host.Provider> extends Fragment implements LoadingView, PresenterLifecycle {

    /**
     * Default Kotlin lazy, so the lookup runs once, under synchronization, and its result is kept
     * for the presenter's lifetime.
     */
    private final Lazy mvpViewDelegate = LazyKt.lazy(new MvpViewResolver());

    /**
     * Throws RuntimeException from the resolver when neither parent fragment nor activity provides
     * a view. The cast to V is unchecked, so a host of the wrong type fails where the result is
     * used as V.
     */
    protected final V getMvpView() {
        return (V) mvpViewDelegate.getValue();
    }

    private final LoadingView getDialog() {
        return (LoadingView) dialogDelegate.getValue();
    }

    public void onPresenterReady() {
    }

    @Override
    public final void showLoading() {
        LoadingView host = getDialog();
        if (host != null) {
            host.showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        LoadingView host = getDialog();
        if (host != null) {
            host.hideLoading();
        }
    }

    /**
     * Built on getMvpView, so the first showLoading or hideLoading also resolves the view and can
     * throw as it does.
     */
    private final Lazy dialogDelegate = LazyKt.lazy(new LoadingViewResolver());

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity exists by now, so subclasses may call getMvpView here; this repeats every
        // time onActivityCreated runs.
        onPresenterReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 仅查找宿主，结果未使用
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof Host.Provider)) {
            getActivity();
        }
    }


    static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mvpView", "getMvpView()Lunnamed/Host$Provider;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "dialog", "getDialog()Lunnamed/LoadingView;"))};

    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Ends the streams bound with RxExtensions.bindToLifecycle.
     */
    @Override
    public void onDestroy() {
        LifecycleBus.INSTANCE.post(new LifecycleEvent(this, LifecycleEvent.Type.onDestroy));
        super.onDestroy();
    }

    private final class MvpViewResolver extends Lambda<V> implements Function0<V> {
        MvpViewResolver() {
            super(0);
        }

        @Override
        public final V invoke() {
            Object parent = getParentFragment();
            // The parent fragment wins over the activity when both are providers.
            if (!(parent instanceof Host.Provider)) {
                parent = null;
            }
            Host.Provider provider = (Host.Provider) parent;
            if (provider == null) {
                FragmentActivity activity = getActivity();
                provider = (Host.Provider) (activity instanceof Host.Provider ? activity : null);
            }
            if (provider == null) {
                throw new RuntimeException("View不存在");
            }
            return (V) provider;
        }
    }

    private final class LoadingViewResolver extends Lambda implements Function0 {
        LoadingViewResolver() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Object mvpView = getMvpView();
            // Returning null makes showLoading and hideLoading do nothing.
            if (!(mvpView instanceof LoadingView)) {
                mvpView = null;
            }
            return (LoadingView) mvpView;
        }
    }

}

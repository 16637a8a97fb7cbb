/*
 * Builds the fragment's view from a layout resource or a fallback view, lets subclasses react once
 * the view exists, and forwards loading calls to the host activity. Creation and destruction are
 * announced on LifecycleBus. Destruction also unsubscribes the shared dispatcher, so subscriptions
 * added to it end with the fragment. Views found by id are cached for the current view hierarchy,
 * and the cache is emptied in onDestroyView. The root view and the child fragment manager sit in
 * Kotlin delegates, read through getRoot and getFm.
 */
package com.garravio.base.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import rx.subscriptions.CompositeSubscription;
import unnamed.ContextUtils;
import unnamed.HostService;
import unnamed.LifecycleBus;
import unnamed.LifecycleEvent;
import unnamed.LoadingView;
import unnamed.PresenterLifecycle;

public abstract class BaseFragment extends Fragment implements LoadingView, HostService, PresenterLifecycle {

    /**
     * Kotlin property metadata handed to the delegates; index 0 describes root and is what getRoot
     * and setRoot pass to rootDelegate.
     */
    static final KProperty[] propertyDelegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "root", "getRoot()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "fm", "getFm()Landroid/support/v4/app/FragmentManager;"))};

    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleBus.INSTANCE.post(new LifecycleEvent(this, LifecycleEvent.Type.onCreate));
    }

    /**
     * A Delegates.notNull holder assigned in the instance initializer at the end of the class;
     * getRoot throws IllegalStateException until onCreateView has set it.
     */
    private final ReadWriteProperty<Object, View> rootDelegate;

    protected final View getRoot() {
        return rootDelegate.getValue(this, propertyDelegates[0]);
    }

    private void setRoot(View value) {
        rootDelegate.setValue(this, propertyDelegates[0], value);
    }

    /**
     * Read once during construction, before subclass field initializers run, so an override that
     * reads subclass fields sees their default values; a result of 0 or less selects
     * createDefaultView.
     */
    private int layoutResId = getLayoutResId();
    private HashMap viewCache;

    private boolean isActivityGone() {
        return getActivity() == null;
    }

    /**
     * Returns null while the fragment has no view. A lookup that found nothing stores null, which
     * reads back as a miss, so the next call searches the hierarchy again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        view = root.findViewById(id);
        viewCache.put(id, view);
        return view;
    }

    public void onViewReady(View view) {
    }

    public void onFirstShow() {
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View createDefaultView() {
        return new View(ContextUtils.contextOf(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        if (layoutResId > 0) {
            setRoot(inflater.inflate(layoutResId, container, false));
        } else {
            setRoot(createDefaultView());
        }
        return getRoot();
    }

    @Override
    public void onDestroy() {
        LifecycleBus.INSTANCE.post(new LifecycleEvent(this, LifecycleEvent.Type.onDestroy));
        // Once unsubscribed, the CompositeSubscription stays so, and RxJava unsubscribes at once
        // any subscription added to it afterwards.
        dispatcher.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed; clearing keeps findCachedView from
        // handing them out after a new view is created.
        clearViewCache();
    }

    /**
     * Resolves to the child fragment manager on the first getFm call; mode NONE takes no lock, so
     * access is unsynchronized.
     */
    private final Lazy fmDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChildFragmentManagerProvider());

    public final FragmentManager getFm() {
        return (FragmentManager) fmDelegate.getValue();
    }

    @Override
    public final CompositeSubscription getDispatcher() {
        return dispatcher;
    }

    public final CompositeSubscription dispatcher = new CompositeSubscription();

    /**
     * Views of presenters are Host.Providers; the service they provide is the fragment itself.
     */
    public final HostService get() {
        return this;
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!isActivityGone()) {
            onViewReady(view);
        }
        // Checked again because onViewReady runs in between; onFirstShow runs on every
        // onViewCreated that still has an activity, including after the view is re-created.
        if (!isActivityGone()) {
            onFirstShow();
        }
    }

    @Override
    public void showLoading() {
        LoadingView host;
        FragmentActivity activity = getActivity();
        // When the activity does not implement LoadingView, the call does nothing.
        if (!(activity instanceof LoadingView)) {
            activity = null;
        }
        host = (LoadingView) activity;
        if (host != null) {
            host.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        LoadingView host;
        FragmentActivity activity = getActivity();
        if (!(activity instanceof LoadingView)) {
            activity = null;
        }
        host = (LoadingView) activity;
        if (host != null) {
            host.hideLoading();
        }
    }

    private final class ChildFragmentManagerProvider extends Lambda implements Function0 {
        ChildFragmentManagerProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return BaseFragment.this.getChildFragmentManager();
        }
    }

    {
        rootDelegate = Delegates.INSTANCE.notNull();
    }

}

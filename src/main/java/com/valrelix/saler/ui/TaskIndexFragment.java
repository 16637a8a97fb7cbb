/*
 * Shows tasks in two ViewPager pages switched by a radio group. onViewReady checks the fk button
 * and installs an adapter whose pages are TaskListFragments with status 0 and 1. onFirstShow then
 * links the two widgets both ways: a radio change moves the pager, and a page change checks the
 * matching button through PageChangeConfigurator and PageSelectListener. Views are read through an
 * id-keyed cache that onDestroyView clears, so a rebuilt view is searched afresh.
 */
package com.valrelix.saler.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrelix.saler.R;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.ui.widgets.MRadioGroup;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FragmentExtensions;
import unnamed.PageChangeHelper;
import unnamed.R2;

public final class TaskIndexFragment extends BaseFragment {
    /**
     * Maps view ids to views found under the current root. It is created on the first lookup and
     * emptied when the view is destroyed.
     */
    private HashMap viewCache;

    @Override
    public final int getLayoutResId() {
        return R.layout.b5;
    }

    // Looks up views by id once and caches them until the view is destroyed.
    @Override
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        // A cached null is treated as a miss, so an id that was not found is searched again on
        // every call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no root view, nothing is cached and callers get null, so the casts below
                // would throw on use.
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((MRadioGroup) findCachedView(R2.id.rg)).check(R.id.fk);
        ((ViewPager) findCachedView(R2.id.vp)).setAdapter(new TaskPagerAdapter());
    }

    @Override
    public final void onFirstShow() {
        ((MRadioGroup) findCachedView(R2.id.rg)).setOnCheckedChangeListener(new MRadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(MRadioGroup group, int checkedId) {
                ((ViewPager) TaskIndexFragment.this.findCachedView(R2.id.vp)).setCurrentItem(checkedId == R.id.fk ? 0 : 1);
            }
        });
        // Keeps the radio group in sync with the selected page.
        ViewPager pager = (ViewPager) findCachedView(R2.id.vp);
        PageChangeHelper pageChangeHelper = new PageChangeHelper();
        // Gives the helper its page-selected callback before the helper is added to the pager.
        new PageChangeConfigurator(this).invoke(pageChangeHelper);
        pager.addOnPageChangeListener(pageChangeHelper);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views after teardown keeps later lookups from returning views of the
        // destroyed layout.
        clearViewCache();
    }

    final class TaskPagerAdapter extends FragmentStatePagerAdapter {
        public TaskPagerAdapter() {
            super(TaskIndexFragment.this.getFm());
        }

        @Override
        public final Fragment getItem(int i) {
            // The page index becomes the "status" argument, so page 0 lists status 0 and page 1
            // lists status 1.
            Pair[] arguments = {TuplesKt.to("status", Integer.valueOf(i))};
            return FragmentExtensions.withArguments(new TaskListFragment(), arguments);
        }

        @Override
        public final int getCount() {
            // Two pages, matching the two radio buttons: checking fk selects page 0, and any other
            // button selects page 1.
            return 2;
        }
    }
}

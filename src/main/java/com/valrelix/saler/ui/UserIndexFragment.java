/*
 * Customer index screen. A TabLayout and ViewPager show one UserListFragment per customer
 * condition, a search row opens a search screen, and a UserFilterFragment is placed into R.id.g2.
 * onViewReady resets the static filter values, builds the tabs and adapter, and subscribes to
 * filter events that show or hide flFilter. The options menu can also show that panel or open
 * AddUserFragment. Views are read through an id-keyed cache that onDestroyView clears.
 */
package com.valrelix.saler.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrelix.saler.R;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import unnamed.ContextUtils;
import unnamed.EventBus;
import unnamed.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import unnamed.R2;
import kotlin.TuplesKt;
import kotlin.Unit;
import unnamed.ViewExtensions;
import unnamed.ViewExtensionsKt;

public final class UserIndexFragment extends BaseFragment {
    public static final Companion companion = new Companion((byte) 0);
    // Customer condition per tab, in the same order as tabTitles.
    private static final int[] conditionCodes = {-1, 0, 3, 2, 1, 5, 4};
    /**
     * The length of this array sets the page count, so conditionCodes must keep the same length
     * and order, or getItem indexes past its end.
     */
    private static final String[] tabTitles = {"全部", "新建", "潜在", "意向", "停滞", "成交", "放弃"};
    private HashMap viewCache;

    public static final int[] getConditionCodes() {
        return conditionCodes;
    }

    public static final String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    public final void onFirstShow() {
        final class SearchClickListener extends Lambda<Unit> implements Function1<View, Unit> {
            SearchClickListener() {
                super(1);
            }

            @Override
            public final Unit invoke(View view) {
                Fragment fragment = UserIndexFragment.this;
                Pair[] arguments = new Pair[0];
                // Opens SearchListFragment in a SingleFragmentActivity with this title and no
                // arguments.
                fragment.startActivity(SingleFragmentActivity.Launcher.createIntent(ContextUtils.contextOf(fragment), new SingleFragmentActivity.Option("搜索客户", SearchListFragment.class, arguments)));
                return Unit.INSTANCE;
            }
        }
        // The click listener is attached once, when the fragment is first shown.
        ViewExtensions.onClick((LinearLayout) findCachedView(R2.id.llSearch), new SearchClickListener());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.b9;
    }

    final class UserPagerAdapter extends FragmentStatePagerAdapter {
        public UserPagerAdapter() {
            super(UserIndexFragment.this.getFm());
        }

        @Override
        public final Fragment getItem(int i) {
            Pair[] arguments = new Pair[1];
            // Each page gets the condition code at its index. For example, page 2 gets
            // conditionCodes[2] = 3, and page 0 gets -1.
            arguments[0] = TuplesKt.to("condition", Integer.valueOf(UserIndexFragment.getConditionCodes()[i]));
            return FragmentExtensions.withArguments(new UserListFragment(), arguments);
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            // The title comes from the same index as the page's condition code.
            return UserIndexFragment.getTabTitles()[i];
        }

        @Override
        public final int getCount() {
            // Seven titles give seven pages, one per entry of conditionCodes.
            return UserIndexFragment.getTabTitles().length;
        }
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
        // Start with an empty customer filter.
        UserFilterFragment.setFilterLevel(null);
        UserFilterFragment.setFilterDate(null);
        UserFilterFragment.setFilterOriginId(null);
        // The origin name is reset to an empty string, while the other three filter values are set
        // to null.
        UserFilterFragment.Companion.setFilterOrigin("");
        // Adds one tab per title, in array order, before the tab layout is tied to the pager.
        for (String title : tabTitles) {
            ((TabLayout) findCachedView(R2.id.tab)).addTab(((TabLayout) findCachedView(R2.id.tab)).newTab().setText(title));
        }
        ((TabLayout) findCachedView(R2.id.tab)).setupWithViewPager((ViewPager) findCachedView(R2.id.vp));
        ((ViewPager) findCachedView(R2.id.vp)).setAdapter(new UserPagerAdapter());
        // FilterShowEvent and FilterHideEvent then show and hide the flFilter panel through the
        // handlers it registers.
        EventBus.observe(this, new FilterEventConfigurator(this));
        // commitAllowingStateLoss lets the commit go ahead even after the host's state has been
        // saved, in which case the change can be lost on restore.
        getFm().beginTransaction().replace(R.id.g2, new UserFilterFragment()).commitAllowingStateLoss();
    }

    @Override
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Ids are boxed to Integer keys. A cached null is treated as a miss and searched again.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no root view, nothing is cached and null is returned.
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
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
        clearViewCache();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menuInflater.inflate(R.menu.d, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // hb shows the filter panel, and hc opens AddUserFragment in a SingleFragmentActivity with
        // this title and no arguments.
        switch (menuItem.getItemId()) {
            case R.id.hb:
                ViewExtensionsKt.show((FrameLayout) findCachedView(R2.id.flFilter));
                break;
            case R.id.hc:
                Pair[] arguments = new Pair[0];
                startActivity(SingleFragmentActivity.Launcher.createIntent(ContextUtils.contextOf(this), new SingleFragmentActivity.Option("录入客户", AddUserFragment.class, arguments)));
                break;
        }
        // Returns true for every item, including ids not matched above, so every selection is
        // reported as consumed.
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}

/*
 * Home screen for a signed-in user: it shows the avatar and nickname saved in UserSession, opens a
 * web page from one row, and turns each grid child into a square tile that opens a list screen in
 * SingleFragmentActivity. View lookups go through findCachedView, whose map is filled lazily and
 * emptied in onDestroyView so a new view never gets references from the old one. Grid sizing is
 * deferred with post because child widths are unknown until layout.
 */
package com.valrelix.saler.ui;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelix.saler.R;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.pub.WebFragment;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ContextUtils;
import unnamed.ImageLoader;
import unnamed.R2;
import unnamed.UserSession;
import unnamed.ViewExtensions;

public final class IndexFragment extends BaseFragment {
    /**
     * Id-to-View map, null until the first lookup.
     */
    private HashMap viewCache;

    @Override public final int getLayoutResId() { return R.layout.aw; }

    @Override
    public final View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A miss or a cached null triggers a new lookup; before the root view exists, null is
        // returned and nothing is cached.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override public final void onViewReady(View view) {
        ImageLoader.loadImage(ContextUtils.contextOf(this),
                (ImageView) findCachedView(R2.id.avatar),
                UserSession.getImage(),
                R.drawable.d2,
                R.drawable.d2);
        ((TextView)findCachedView(R2.id.tvName)).
                setText(UserSession.getNickName());
        ViewExtensions.onClick((LinearLayout) findCachedView(R2.id.llBroadcast), new PayClick());
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ids other than these three are ignored, so such a grid child is clickable but
                // does nothing.
                switch (view.getId()) {
                    case R.id.ex:
                        IndexFragment.this.startActivity(SingleFragmentActivity.Launcher.createIntent(
                                ContextUtils.contextOf(IndexFragment.this),
                                new SingleFragmentActivity.Option("我的客户",
                                        UserIndexFragment.class, new Pair[0])));
                        break;
                    case R.id.ey:
                        IndexFragment.this.startActivity(SingleFragmentActivity.Launcher.createIntent(
                                ContextUtils.contextOf(IndexFragment.this),
                                new SingleFragmentActivity.Option("我的订单",
                                        MineOrderListFragment.class, new Pair[0])));
                        break;
                    case R.id.ez:
                        IndexFragment.this.startActivity(SingleFragmentActivity.Launcher.createIntent(
                                ContextUtils.contextOf(IndexFragment.this),
                                new SingleFragmentActivity.Option("我的任务",
                                        TaskIndexFragment.class, new Pair[0])));
                        break;
                }
            }
        };
        final GridLayout gl = (GridLayout) findCachedView(R2.id.gl);
        // Posting runs the loop after the grid is measured; run directly here, getMeasuredWidth
        // could still be 0 and tiles would get zero height.
        gl.post(new Runnable() {
            @Override
            public final void run() {
                // make every grid cell square and clickable
                for (int i = 0; i < gl.getChildCount(); i++) {
                    View child = gl.getChildAt(i);
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    // Height copies the measured width, so a 240px-wide cell becomes 240px tall;
                    // requestLayout makes the changed LayoutParams take effect.
                    lp.height = child.getMeasuredWidth();
                    child.requestLayout();
                    child.setOnClickListener(clickListener);
                }
            }
        });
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
        // Clearing after super means the next view created for this fragment starts with an empty
        // cache.
        clearViewCache();
    }

    private class PayClick extends Lambda implements Function1 {

        PayClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // The Function1 argument, the clicked view, is ignored; the url pair is handed to
            // WebFragment as an argument and Unit is returned.
            IndexFragment.this.startActivity(SingleFragmentActivity.Launcher.createIntent(
                    ContextUtils.contextOf(IndexFragment.this),
                    new SingleFragmentActivity.Option("线下收款系统", WebFragment.class,
                            new Pair[]{TuplesKt.to("url", "https://pay.vendor.example")})));
            return Unit.INSTANCE;
        }
    }
}

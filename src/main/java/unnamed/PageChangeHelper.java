/*
 * ViewPager listener that hands only selections onward; scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Page-change listener that hands each selected page index to pageSelectedListener.
 */
public final class PageChangeHelper implements ViewPager.OnPageChangeListener {
    public Function1<Integer, Unit> pageSelectedListener;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // pageSelectedListener must be set before the first page change; if it is still null, this
        // call throws.
        pageSelectedListener.invoke(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

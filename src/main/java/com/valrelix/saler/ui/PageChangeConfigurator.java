package com.valrelix.saler.ui;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.PageChangeHelper;
import unnamed.Unit;

/**
 * Sets up the PageChangeHelper for TaskIndexFragment; only the page-selected callback is set.
 */
final class PageChangeConfigurator extends Lambda implements Function1<PageChangeHelper, Unit> {
    final TaskIndexFragment fragment;

    PageChangeConfigurator(TaskIndexFragment taskIndexFragment) {
        super(1);
        this.fragment = taskIndexFragment;
    }

    @Override
    public final Unit invoke(PageChangeHelper pageChangeHelper) {
        Intrinsics.checkParameterIsNotNull(pageChangeHelper, "$receiver");
        // Replaces any page-selected listener already on this helper.
        pageChangeHelper.pageSelectedListener = new PageSelectListener(this);
        return Unit.INSTANCE;
    }
}

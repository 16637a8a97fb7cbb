/*
 * Sets up a PageChangeHelper for a TaskIndexFragment by giving it a page-selected callback that
 * checks the matching radio button.
 */
package com.valrelix.saler.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PageChangeHelper;

final class PageChangeConfigurator extends Lambda<Unit> implements Function1<PageChangeHelper, Unit> {
    final TaskIndexFragment fragment;

    PageChangeConfigurator(TaskIndexFragment taskIndexFragment) {
        super(1);
        this.fragment = taskIndexFragment;
    }

    @Override
    public final Unit invoke(PageChangeHelper pageChangeHelper) {
        Intrinsics.checkParameterIsNotNull(pageChangeHelper, "$receiver");
        // Assigning the field replaces any callback set on this helper before.
        pageChangeHelper.pageSelectedListener = new PageSelectListener(this);
        return Unit.INSTANCE;
    }
}

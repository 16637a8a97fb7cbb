package com.valrelix.saler.ui;

import android.widget.FrameLayout;

import unnamed.FilterHideEvent;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.R2;
import unnamed.Unit;
import unnamed.ViewExtensionsKt;

/**
 * Handles FilterHideEvent for UserIndexFragment by hiding its flFilter frame through the
 * fragment's view cache.
 */
final class FilterHideHandler extends Lambda implements Function1<FilterHideEvent, Unit> {
    final FilterEventConfigurator configurator;

    FilterHideHandler(FilterEventConfigurator filterEventConfigurator) {
        super(1);
        this.configurator = filterEventConfigurator;
    }

    @Override
    public final Unit invoke(FilterHideEvent filterHideEvent) {
        Intrinsics.checkParameterIsNotNull(filterHideEvent, "it");
        // With no fragment view, findCachedView returns null here.
        ViewExtensionsKt.hide((FrameLayout) this.configurator.fragment.findCachedView(R2.id.flFilter));
        return Unit.INSTANCE;
    }
}

package com.valrelix.saler.ui;

import android.widget.FrameLayout;

import unnamed.FilterShowEvent;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.R2;
import unnamed.Unit;
import unnamed.ViewExtensionsKt;

/**
 * Handles FilterShowEvent for UserIndexFragment by acting on its flFilter frame through the
 * fragment's view cache.
 */
final class FilterShowHandler extends Lambda implements Function1<FilterShowEvent, Unit> {
    final FilterEventConfigurator configurator;

    FilterShowHandler(FilterEventConfigurator filterEventConfigurator) {
        super(1);
        this.configurator = filterEventConfigurator;
    }

    @Override
    public final Unit invoke(FilterShowEvent filterShowEvent) {
        Intrinsics.checkParameterIsNotNull(filterShowEvent, "it");
        // The cache is cleared in onDestroyView, so an event after a view rebuild looks the frame
        // up again.
        ViewExtensionsKt.hide((FrameLayout) this.configurator.fragment.findCachedView(R2.id.flFilter));
        return Unit.INSTANCE;
    }
}

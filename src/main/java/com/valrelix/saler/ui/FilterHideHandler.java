/*
 * Hides the fragment's flFilter panel when a FilterHideEvent arrives, reaching the fragment
 * through the configurator that created this handler.
 */
package com.valrelix.saler.ui;

import android.widget.FrameLayout;

import unnamed.FilterHideEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.R2;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

final class FilterHideHandler extends Lambda<Unit> implements Function1<FilterHideEvent, Unit> {
    final FilterEventConfigurator configurator;

    FilterHideHandler(FilterEventConfigurator filterEventConfigurator) {
        super(1);
        this.configurator = filterEventConfigurator;
    }

    @Override
    public final Unit invoke(FilterHideEvent filterHideEvent) {
        Intrinsics.checkParameterIsNotNull(filterHideEvent, "it");
        // The panel comes from the fragment's view cache, which returns null when the fragment has
        // no view.
        ViewExtensionsKt.hide((FrameLayout) this.configurator.fragment.findCachedView(R2.id.flFilter));
        return Unit.INSTANCE;
    }
}

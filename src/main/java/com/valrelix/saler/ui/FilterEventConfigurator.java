/*
 * Registers the filter panel's show and hide handlers on an event registry for a
 * UserIndexFragment. Each handler keeps this object and reaches the fragment's cached views
 * through it.
 */
package com.valrelix.saler.ui;

import unnamed.EventRegistry;
import unnamed.FilterHideEvent;
import unnamed.FilterShowEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class FilterEventConfigurator extends Lambda<Unit> implements Function1<EventRegistry, Unit> {
    final UserIndexFragment fragment;

    FilterEventConfigurator(UserIndexFragment userIndexFragment) {
        super(1);
        this.fragment = userIndexFragment;
    }

    @Override
    public final Unit invoke(EventRegistry eventRegistry) {
        Intrinsics.checkParameterIsNotNull(eventRegistry, "$receiver");
        // With these two handlers registered, FilterShowEvent shows the flFilter panel and
        // FilterHideEvent hides it.
        eventRegistry.on(FilterShowEvent.class, new FilterShowHandler(this));
        eventRegistry.on(FilterHideEvent.class, new FilterHideHandler(this));
        return Unit.INSTANCE;
    }
}

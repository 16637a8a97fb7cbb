package com.valrelix.saler.ui;

import unnamed.EventRegistry;
import unnamed.FilterHideEvent;
import unnamed.FilterShowEvent;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Registers handlers for FilterShowEvent and FilterHideEvent on the registry passed in by
 * EventBus.observe.
 */
final class FilterEventConfigurator extends Lambda implements Function1<EventRegistry, Unit> {
    final UserIndexFragment fragment;

    FilterEventConfigurator(UserIndexFragment userIndexFragment) {
        super(1);
        this.fragment = userIndexFragment;
    }

    @Override
    public final Unit invoke(EventRegistry eventRegistry) {
        Intrinsics.checkParameterIsNotNull(eventRegistry, "$receiver");
        // Each handler holds this configurator to reach the fragment's views.
        eventRegistry.on(FilterShowEvent.class, (Function1) new FilterShowHandler(this));
        eventRegistry.on(FilterHideEvent.class, (Function1) new FilterHideHandler(this));
        return Unit.INSTANCE;
    }
}

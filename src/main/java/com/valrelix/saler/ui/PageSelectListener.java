/*
 * Keeps the radio group in step with the pager: position 0 checks R.id.fk and every other position
 * checks R.id.fl.
 */
package com.valrelix.saler.ui;

import com.valrelix.saler.R;
import com.garravio.ui.widgets.MRadioGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.R2;

final class PageSelectListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    final PageChangeConfigurator configurator;

    PageSelectListener(PageChangeConfigurator pageChangeConfigurator) {
        super(1);
        this.configurator = pageChangeConfigurator;
    }

    @Override
    public final Unit invoke(Integer position) {
        // A null position throws NullPointerException on unboxing. For example, position 1 checks
        // fl.
        int index = position.intValue();
        ((MRadioGroup) this.configurator.fragment.findCachedView(R2.id.rg)).check(index == 0 ? R.id.fk : R.id.fl);
        return Unit.INSTANCE;
    }
}

package com.valrelix.saler.ui;

import unnamed.Consumer;
import unnamed.Intrinsics;
import unnamed.RxExtensions;

/**
 * One shared stateless error consumer for saves; a failed save does not reload the view.
 */
final class UserSaveErrorLogger<T> implements Consumer {
    public static final UserSaveErrorLogger instance = new UserSaveErrorLogger<>();

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        RxExtensions.handleError(th);
    }
}

package com.valrelix.saler.ui;

import unnamed.Consumer;
import unnamed.Intrinsics;
import unnamed.RxExtensions;

/**
 * One shared stateless error consumer for the detail load; each Throwable goes to
 * RxExtensions.handleError.
 */
final class UserInfoErrorLogger<T> implements Consumer {
    public static final UserInfoErrorLogger instance = new UserInfoErrorLogger<>();

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        RxExtensions.handleError(th);
    }
}

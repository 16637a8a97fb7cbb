/*
 * Error callback for the customer save request: casts the value to Throwable, throwing
 * ClassCastException otherwise, and passes it to RxExtensions.handleError.
 */
package com.valrelix.saler.ui;

import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxExtensions;

final class UserSaveErrorLogger<T> implements Action1 {
    public static final UserSaveErrorLogger instance = new UserSaveErrorLogger<>();

    @Override
    public final void call(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        RxExtensions.handleError(th);
    }
}

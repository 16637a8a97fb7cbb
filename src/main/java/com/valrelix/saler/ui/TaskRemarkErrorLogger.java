package com.valrelix.saler.ui;

import unnamed.Consumer;
import unnamed.Intrinsics;
import unnamed.RxExtensions;

/**
 * One shared stateless instance; accepts only Throwables and passes each to
 * RxExtensions.handleError.
 */
final class TaskRemarkErrorLogger<T> implements Consumer {
    public static final TaskRemarkErrorLogger instance = new TaskRemarkErrorLogger<>();

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        RxExtensions.handleError(th);
    }
}

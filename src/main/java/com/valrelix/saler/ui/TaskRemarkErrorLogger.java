/*
 * Error callback for the task-remark request: casts the value to Throwable, throwing
 * ClassCastException otherwise, and passes it to RxExtensions.handleError.
 */
package com.valrelix.saler.ui;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import unnamed.RxExtensions;

final class TaskRemarkErrorLogger<T> implements Action1 {
    public static final TaskRemarkErrorLogger instance = new TaskRemarkErrorLogger<>();

    @Override
    public final void call(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        RxExtensions.handleError(th);
    }
}

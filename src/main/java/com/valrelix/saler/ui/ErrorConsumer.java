/*
 * Shared, stateless RxJava error callback that casts the emitted object to Throwable and passes it
 * to RxExtensions.handleError.
 */
package com.valrelix.saler.ui;

import rx.functions.Action1;
import unnamed.RxExtensions;

final class ErrorConsumer implements Action1 {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void call(Object o) {
        Throwable throwable = (Throwable) o;
        RxExtensions.handleError(throwable);
    }
}

package com.valrelix.saler.ui;

import unnamed.RxExtensions;
import unnamed.afq;

/**
 * Stateless error callback shared across presenters. It forwards every throwable to the common
 * error report.
 */
final class ErrorConsumer implements afq {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void a(Object o) {
        Throwable throwable = (Throwable) o;
        RxExtensions.reportError(throwable);
    }
}

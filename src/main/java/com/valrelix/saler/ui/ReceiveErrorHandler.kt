/*
 * Stateless RxJava error callback that passes every Throwable to handleError.
 */
package com.valrelix.saler.ui

import rx.functions.Action1
import unnamed.handleError

object ReceiveErrorHandler : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.handleError()
    }
}

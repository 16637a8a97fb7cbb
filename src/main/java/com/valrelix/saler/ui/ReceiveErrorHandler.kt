package com.valrelix.saler.ui

import unnamed.Consumer
import unnamed.defaultErrorHandler

object ReceiveErrorHandler : Consumer<Any> {
    override fun accept(throwable: Any) {
        // Any value that is not a Throwable fails this cast.
        defaultErrorHandler().handle(throwable as Throwable)
    }
}

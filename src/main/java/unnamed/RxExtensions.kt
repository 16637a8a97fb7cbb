/*
 * Receiver forms of the RxExtensions statics, so Kotlin can chain them onto streams.
 */
package unnamed

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Returns the same subscription, so the call can end a chain.
 */
fun Subscription.track(dispatcher: CompositeSubscription): Subscription = RxExtensions.track(this, dispatcher)

fun <T> LoadingView.bindLoading(): Observable.Transformer<T, T> = RxExtensions.bindLoading(this)

fun <T> PresenterLifecycle.bindToLifecycle(): Observable.Transformer<T, T> = RxExtensions.bindToLifecycle(this)

fun Throwable.handleError() = RxExtensions.handleError(this)

fun Throwable.logError() = RxExtensions.logError(this)

/*
 * A subject carries posted events to registries; each registry is unsubscribed on its owner's
 * onDestroy LifecycleEvent.
 */
package unnamed

import android.support.v4.app.Fragment
import rx.subjects.PublishSubject

/**
 * App-wide events. Handlers registered through [observe] run synchronously on the posting thread
 * and are dropped when their owner is destroyed.
 */
object EventBus {

    /**
     * Events posted while nobody is subscribed are lost, and a new subscriber gets no earlier
     * events.
     */
    private val events = PublishSubject.create<Any>()

    @JvmStatic
    fun post(event: Any) {
        events.onNext(event)
    }

    @JvmStatic
    fun observe(owner: Fragment, block: EventRegistry.() -> Unit) {
        val registry = EventRegistry()
        registry.block()
        // The handlers are registered before subscribing, so no event arrives at an empty
        // registry.
        val subscription = events.subscribe { registry.dispatch(it) }
        LifecycleBus.INSTANCE.events()
                .first { it.owner === owner && it.type == LifecycleEvent.Type.onDestroy }
                .subscribe { subscription.unsubscribe() }
    }
}

class EventRegistry {

    private val handlers = ArrayList<Pair<Class<*>, (Any) -> Unit>>()

    fun <E> on(type: Class<E>, handler: (E) -> Unit) {
        handlers.add(type to { event: Any -> handler(type.cast(event)) })
    }

    internal fun dispatch(event: Any) {
        // Each handler whose class matches the event, supertypes included, runs in the order it
        // was registered.
        handlers.filter { it.first.isInstance(event) }.forEach { it.second(event) }
    }
}

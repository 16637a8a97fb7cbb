package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Carries LifecycleEvents to the helpers that end work with their owner (EventBus, bindToLifecycle).
 */
public final class LifecycleBus {

    public static final LifecycleBus INSTANCE = new LifecycleBus();

    private final PublishSubject<LifecycleEvent> events = PublishSubject.create();

    private LifecycleBus() {
    }

    public void post(LifecycleEvent event) {
        events.onNext(event);
    }

    public Observable<LifecycleEvent> events() {
        return events;
    }
}

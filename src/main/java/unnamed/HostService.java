package unnamed;

import rx.subscriptions.CompositeSubscription;

/**
 * What a view offers its presenter: the container its subscriptions are tracked in.
 */
public interface HostService {

    CompositeSubscription getDispatcher();
}

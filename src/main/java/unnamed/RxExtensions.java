package unnamed;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Rx helpers shared by presenters and views: subscription tracking, loading, lifecycle and errors.
 */
public final class RxExtensions {

    private RxExtensions() {
    }

    /**
     * Adds the subscription to the view's dispatcher, which unsubscribes it when the view is
     * destroyed.
     */
    public static Subscription track(Subscription subscription, CompositeSubscription dispatcher) {
        dispatcher.add(subscription);
        return subscription;
    }

    /**
     * Shows loading on subscribe and hides it when the subscription ends (result, error or
     * unsubscribe).
     */
    public static <T> Observable.Transformer<T, T> bindLoading(final LoadingView view) {
        return source -> source.doOnSubscribe(view::showLoading).doOnUnsubscribe(view::hideLoading);
    }

    /**
     * Stops the stream when the owner is destroyed.
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(final PresenterLifecycle owner) {
        return source -> source.takeUntil(LifecycleBus.INSTANCE.events()
                .filter(event -> event.getOwner() == owner && event.getType() == LifecycleEvent.Type.onDestroy));
    }

    /**
     * The message of an API or network error is shown as a toast; anything else is only logged.
     */
    public static void handleError(Throwable e) {
        if (e instanceof ApiException || e instanceof NetworkException) {
            ToastUtils.show(e.getMessage());
        } else {
            logError(e);
        }
    }

    public static void logError(Throwable e) {
        Logger.error(e, "request failed");
    }
}

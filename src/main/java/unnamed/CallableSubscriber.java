/*
 * Runs a Callable when an RxJava subscriber subscribes, emitting its single value and completing,
 * or reporting its failure through onError.
 */
package unnamed;

import android.content.Intent;

import java.util.concurrent.Callable;
import rx.Observable;
import rx.Subscriber;

final class CallableSubscriber<T> implements Observable.OnSubscribe {
    final Callable callable;

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;

        try {
            // Skips the call entirely if the subscriber has already unsubscribed.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(this.callable.call());
                subscriber.onCompleted();
            }
        } catch (ApiErrorException e) {
            AppHolder.sendLocalBroadcast(new Intent("All").putExtra("action", "TokenExpired"));
            subscriber.onError(e);
        } catch (ApiException e) {
            subscriber.onError(e);
        } catch (Exception e) {
            subscriber.onError(new NetworkException());
            Logger.error(e, "");
        }
    }

    CallableSubscriber(Callable callable) {
        super();
        this.callable = callable;
    }


}

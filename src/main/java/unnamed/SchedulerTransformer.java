/*
 * Observable transformer that subscribes on RxJava's IO scheduler and emits to observers on the
 * Android main thread.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class SchedulerTransformer<T, R> implements Observable.Transformer {

    @Override
    public Object call(Object observable) {
        // observeOn comes last, so only downstream operators and subscribers run on the main
        // thread.
        return ((Observable) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static final SchedulerTransformer instance = new SchedulerTransformer<>();
}

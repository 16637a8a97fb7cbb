/*
 * Unwraps ApiResult streams: unwrapResult maps each result to its data, then subscribes on the IO
 * scheduler and delivers on the Android main thread.
 */
package unnamed;

import rx.Observable;

public final class ResultTransformer {

    private ResultTransformer() {
        instance = this;
    }

    public static ResultTransformer instance;

    public static <T> Observable<T> unwrapResult(Observable<ApiResult<T>> observable) {
        // The map runs before the scheduler switch, so subscribers receive bare data values on the
        // main thread.
        return observable.map(ResultDataMapper.instance).compose(SchedulerTransformer.instance);
    }

    static {
        new ResultTransformer();
    }

}

/*
 * RxJava mapping function that extracts the data payload from an ApiResult.
 */
package unnamed;

import rx.functions.Func1;

final class ResultDataMapper<T, R> implements Func1<T, R> {

    @Override
    public R call(T t) {
        // Unchecked cast: any input that is not an ApiResult throws ClassCastException here.
        final ApiResult result = (ApiResult) t;
        return (R) result.getData();
    }

    public static final ResultDataMapper instance = new ResultDataMapper<>();

}

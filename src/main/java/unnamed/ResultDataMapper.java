package unnamed;

final class ResultDataMapper<T, R> implements MapFunc<T, R> {

    @Override
    public R call(T t) {
        final ApiResult result = (ApiResult) t;
        return (R) result.getData();
    }

    public static final ResultDataMapper instance = new ResultDataMapper<>();

}

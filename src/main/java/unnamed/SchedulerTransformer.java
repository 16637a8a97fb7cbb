package unnamed;

final class SchedulerTransformer<T, R> implements Observable.Transformer {

    @Override
    public Object call(Object observable) {
        return ((Observable) observable).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get());
    }

    public static final SchedulerTransformer instance = new SchedulerTransformer<>();
}

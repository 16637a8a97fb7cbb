package unnamed;

public interface ErrorReporting extends BaseView, ErrorHandler.Owner {
    /**
     * Returns the consumer that errors for this view are passed to.
     */
    Consumer<Throwable> getErrors();
}

package unnamed;

/**
 * request options whose option methods return this type
 */
public final class GlideRequestOptions extends RequestOptions {
    /**
     * These overrides forward to the typed methods below, so chaining from the base type still
     * yields this subclass.
     */
    @Override
    public final RequestOptions a(int input) {
        return placeholderOption(input);
    }

    @Override
    public final RequestOptions priority(Priority priority) {
        return priorityOption(priority);
    }

    @Override
    public final RequestOptions apply(RequestOptions options) {
        return applyOption(options);
    }

    @Override
    public final RequestOptions b(int resourceId) {
        return errorOption(resourceId);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheOption(strategy);
    }

    /**
     * The casts hold only if super returns this object or another GlideRequestOptions.
     */
    public final GlideRequestOptions priorityOption(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public final GlideRequestOptions applyOption(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    public final GlideRequestOptions diskCacheOption(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequestOptions) super.a();
    }

    public final GlideRequestOptions placeholderOption(int input) {
        return (GlideRequestOptions) super.a(input);
    }

    public final GlideRequestOptions errorOption(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    /**
     * The crop helpers exist only in typed form. There is no base override that forwards to them.
     */
    public final GlideRequestOptions centerCropOption() {
        return (GlideRequestOptions) super.e();
    }

    public final GlideRequestOptions fitCenterOption() {
        return (GlideRequestOptions) super.f();
    }
}

package unnamed;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private. Instances are created by GlideRequests.as.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * If a() already returns GlideRequestOptions, it is used directly. Otherwise a new
     * GlideRequestOptions is built with b applied to it. The result is stored back in b, and every
     * setter below repeats this pattern.
     */
    public final GlideRequestBuilder<TranscodeType> placeholder(int res) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : (new GlideRequestOptions()).applyOption(b)).placeholderOption(res);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : (new GlideRequestOptions()).applyOption(b)).priorityOption(priority);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : (new GlideRequestOptions()).applyOption(b)).diskCacheOption(strategy);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> error(int res) {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : (new GlideRequestOptions()).applyOption(b)).errorOption(res);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : (new GlideRequestOptions()).applyOption(b)).centerCropOption();
        return this;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequestBuilder) super.b();
    }

    public final GlideRequestBuilder<TranscodeType> fitCenter() {
        b = (a() instanceof GlideRequestOptions ? (GlideRequestOptions) a() : (new GlideRequestOptions()).applyOption(b)).fitCenterOption();
        return this;
    }
}

/*
 * Glide request builder whose option setters return this builder's own type, so calls chain
 * without casts. Every setter writes its option into a GlideRequestOptions and stores that object
 * back in the inherited requestOptions field, so options set earlier are kept as later ones are
 * added.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * If getMutableOptions() already returns GlideRequestOptions, it is used directly. Otherwise a new
     * GlideRequestOptions is built with requestOptions applied to it. The result is stored back in requestOptions, and every
     * setter below repeats this pattern.
     */
    public final GlideRequestBuilder<TranscodeType> placeholder(int res) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : (new GlideRequestOptions()).applyOption(requestOptions)).placeholderOption(res);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : (new GlideRequestOptions()).applyOption(requestOptions)).priorityOption(priority);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // A builder that starts with plain RequestOptions switches to GlideRequestOptions on its
        // first setter call, whichever setter that is.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : (new GlideRequestOptions()).applyOption(requestOptions)).diskCacheOption(strategy);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> error(int res) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : (new GlideRequestOptions()).applyOption(requestOptions)).errorOption(res);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : (new GlideRequestOptions()).applyOption(requestOptions)).centerCropOption();
        return this;
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds because cloning keeps the runtime class, so a copy of this builder is
        // still a GlideRequestBuilder.
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * Each setter returns this same builder, so a chain such as placeholder, error and fitCenter
     * changes one builder and one options object.
     */
    public final GlideRequestBuilder<TranscodeType> fitCenter() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions) getMutableOptions() : (new GlideRequestOptions()).applyOption(requestOptions)).fitCenterOption();
        return this;
    }
}

package unnamed;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private. Instances are created by GlideRequests.as.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each setter below applies its option to this builder's own options (a builder that is not
     * auto-cloned changes in place) and returns this builder as a GlideRequestBuilder.
     */
    public final GlideRequestBuilder<TranscodeType> placeholder(int res) {
        super.placeholder(res);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        super.priority(priority);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        super.diskCacheStrategy(strategy);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> error(int res) {
        super.error(res);
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        super.centerCrop();
        return this;
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public final GlideRequestBuilder<TranscodeType> fitCenter() {
        super.fitCenter();
        return this;
    }
}

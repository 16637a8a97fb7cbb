package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public final class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode) {
        super(glide, lifecycle, requestManagerTreeNode);
    }

    @Override
    public final RequestBuilder as(Class transcodeClass) {
        // Every builder created here is a GlideRequestBuilder.
        return new GlideRequestBuilder(a, this, transcodeClass);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return loadDrawable(model);
    }

    @Override
    protected final void a(@NonNull RequestOptions requestOptions) {
        // Options that are not GlideRequestOptions are copied into one first, so super.a always
        // receives the subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a((new GlideRequestOptions()).applyOption(requestOptions));
        }

    }

    public final GlideRequestBuilder<Drawable> loadDrawable(Object model) {
        // The cast holds only if super.load builds its result through as above.
        return (GlideRequestBuilder) super.load(model);
    }
}

/*
 * Request manager that hands out GlideRequestBuilder instances: as() builds them and load() goes
 * through loadDrawable. Options set on the manager are first converted to GlideRequestOptions.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode) {
        super(glide, lifecycle, requestManagerTreeNode);
    }

    @Override
    public final RequestBuilder as(Class transcodeClass) {
        return new GlideRequestBuilder(glide, this, transcodeClass);
    }

    @Override
    public final RequestBuilder load(Object model) {
        // Both load paths end in super.load, which must build its builder through the as()
        // override above for the cast in loadDrawable to hold.
        return loadDrawable(model);
    }

    @Override
    protected final void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are not GlideRequestOptions are copied into one first, so super.setRequestOptions always
        // receives the subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions((new GlideRequestOptions()).applyOption(requestOptions));
        }

    }

    public final GlideRequestBuilder<Drawable> loadDrawable(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }
}

/*
 * Loads a URL into an ImageView through GlideRequests with fixed settings: placeholder and error
 * images, automatic disk caching, center crop then fit center, and high priority.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageLoader {

    public static ImageLoader instance = null;

    static {
        new ImageLoader();
    }

    private ImageLoader() {
        instance = this;
    }

    public static void loadImage(Context context, ImageView imageView, String url, Integer placeHolderResId, Integer errorResId) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(url, "url");

        GlideRequests glideRequests = GlideAppKt.getGlideApp(context);
        Intrinsics.checkExpressionValueIsNotNull(glideRequests, "GlideApp.with(context)");

        GlideRequestBuilder<Drawable> requestBuilder = glideRequests.loadDrawable(url);

        // The resource ids are boxed but required: a null placeholder or error id throws here,
        // before into starts the load.
        if (placeHolderResId == null) {
            Intrinsics.throwNpe();
        }

        GlideRequestBuilder<Drawable> withPlaceholder = requestBuilder.placeholder(placeHolderResId.intValue());

        if (errorResId == null) {
            Intrinsics.throwNpe();
        }

        GlideRequestBuilder<Drawable> configuredBuilder = withPlaceholder.error(errorResId.intValue()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().fitCenter().priority(Priority.HIGH);
        // into starts the load and binds it to this view; the context passed in decides which
        // Glide manager, and so which lifecycle, owns the request.
        configuredBuilder.into(imageView);
    }

}

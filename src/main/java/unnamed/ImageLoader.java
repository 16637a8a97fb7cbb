package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoader {

    public static ImageLoader instance = null;

    static {
        new ImageLoader();
    }

    /**
     * Created once by the static block, which stores it in instance.
     */
    private ImageLoader() {
        instance = this;
    }

    /**
     * url is required. Each call builds a new request with the same fixed options.
     */
    public static void loadImage(Context context, ImageView imageView, String url, Integer placeHolderResId, Integer errorResId) {

        Intrinsics.b(context, "context");
        Intrinsics.b(imageView, "imageView");
        Intrinsics.b(url, "url");

        GlideRequests glideRequests = GlideAppKt.getGlideApp(context);
        Intrinsics.a(glideRequests, "GlideApp.with(context)");

        // Loading through loadDrawable means each step returns GlideRequestBuilder, so the typed
        // setters are available.
        GlideRequestBuilder<Drawable> requestBuilder = glideRequests.loadDrawable(url);

        if (placeHolderResId == null) {
            Intrinsics.a();
        }

        GlideRequestBuilder<Drawable> withPlaceholder = requestBuilder.placeholder(((Integer) placeHolderResId).intValue());

        if (errorResId == null) {
            Intrinsics.a();
        }

        GlideRequestBuilder<Drawable> requestBuilder1 = withPlaceholder.error(((Integer) errorResId).intValue()).diskCacheStrategy(DiskCacheStrategy.e).centerCrop().fitCenter().priority(Priority.HIGH);
        requestBuilder1.into(imageView);
    }

}

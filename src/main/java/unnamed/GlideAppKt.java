/*
 * Gets Glide's request manager for a context as GlideRequests; the cast needs Glide set up to
 * build that subclass.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.Glide;

public final class GlideAppKt {

    public static GlideRequests getGlideApp(Context context) {
        return (GlideRequests) Glide.with(context);

    }
}

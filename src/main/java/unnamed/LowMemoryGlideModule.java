/*
 * Glide module that picks the default bitmap decode format once, when Glide is built. When the
 * system reports low memory it prefers RGB_565, two bytes per pixel, over ARGB_8888's four.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class LowMemoryGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Without the activity manager service, Glide's defaults stay unchanged.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            DecodeFormat format = memoryInfo.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
            builder.setDefaultRequestOptions((new RequestOptions()).format(format));
        }
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        // Returning false turns off Glide's search for modules declared in the manifest.
        return false;
    }
}

package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.valrelix.saler.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

// Native graphics: Glide 4.2.0 decodes on SDK 26+ into HARDWARE bitmaps and leaves the upscaling to the
// decoder's density scaling, which Robolectric's legacy bitmaps skip (its fitCenter would then need a
// mutable HARDWARE bitmap and fail the load).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest extends AppTest {
    @Test
    public void showsTheServedImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        view.layout(0, 0, 100, 100);
        assertEquals(GlideRequests.class, GlideAppKt.getGlideApp(activity).getClass());
        ImageLoader.loadImage(activity, view, server().url() + "/img/c101.png", android.R.color.black, android.R.color.white);
        idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
    }
}

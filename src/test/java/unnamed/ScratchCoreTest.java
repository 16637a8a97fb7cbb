package unnamed;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.valrelix.saler.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScratchCoreTest extends AppTest {
    @Test public void a() { check("a"); }
    @Test public void b() { check("b"); }
    @Test public void c() { check("c"); }

    private void check(String n) {
        System.out.println("SCRATCH " + n + " temp=" + RuntimeEnvironment.getTempDirectory() + " db=" + AppHolder.getAppContext().getDatabasePath("location.db"));
        assertEquals("北京市", CityRepository.getCityNameByCode(110000));
        login();
        assertTrue(UserSession.isLoggedIn());
    }

    @Test public void glide() {
        android.app.Activity act = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageView iv = new ImageView(act);
        act.setContentView(iv);
        iv.layout(0, 0, 100, 100);
        ImageLoader.loadImage(act, iv, server().url() + "/img/c101.png", android.R.drawable.ic_delete, android.R.drawable.ic_delete);
        System.out.println("SCRATCH glide req=" + GlideAppKt.getGlideApp(act).getClass());
        idleUntil(() -> { Drawable d = iv.getDrawable(); System.out.println("SCRATCH d=" + d); return d != null && !(d instanceof BitmapDrawable && false) && d.getClass().getName().contains("BitmapDrawable") ; });
    }
}

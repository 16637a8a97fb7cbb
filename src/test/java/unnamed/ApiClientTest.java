/*
 * Sends requests through ApiClient and ResultTransformer.unwrapResult against the test server and
 * checks three outcomes. A success must yield the routed response class, a non-zero code an
 * ApiException with the server's message, and code 10001 a TokenExpired broadcast plus an
 * ApiErrorException. Each test subscribes through send and then waits on the two shared
 * references.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.valrelix.saler.AppTest;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class ApiClientTest extends AppTest {
    /**
     * The subscriber fills one of these two references; AtomicReference makes the values set by
     * the callbacks visible to the waiting test thread.
     */
    private final AtomicReference<Object> data = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    private void send(BaseRequest request) {
        ResultTransformer.unwrapResult(ApiClient.request(request)).subscribe(data::set, error::set);
    }

    @Test
    public void answerComesBackAsRoutedClass() {
        login();
        send(new AdvertOriginRequest());
        idleUntil(() -> data.get() != null || error.get() != null);
        assertNull(error.get());
        assertFalse(((AdvertOriginResponse) data.get()).advert_origin_data.isEmpty());
    }

    @Test
    public void nonZeroCodeIsApiExceptionWithServerMessage() {
        // No login is needed; the phone belongs to no saler, so the server's message must come
        // through unchanged as the exception message.
        send(new SmsCheckSalerRequest("19900000000", "1234"));
        idleUntil(() -> error.get() != null);
        assertEquals(ApiException.class, error.get().getClass());
        assertEquals("该账号不存在", error.get().getMessage());
    }

    @Test
    public void code10001SendsTokenExpired() {
        // A token the server never issued is saved as the session, so the next call is answered
        // with the expiry code.
        UserAccount account = new UserAccount();
        account.setId(1);
        account.setToken("not-issued");
        UserSession.saveAccount(account);
        AtomicReference<String> action = new AtomicReference<>();
        // Listens on the local "All" action to catch the broadcast sent on expiry.
        AppHolder.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                action.set(intent.getStringExtra("action"));
            }
        }, new IntentFilter("All"));
        send(new AdvertOriginRequest());
        // Waits for both the broadcast and the error, because either may arrive first.
        idleUntil(() -> action.get() != null && error.get() != null);
        assertEquals("TokenExpired", action.get());
        assertTrue(error.get() instanceof ApiErrorException);
    }
}

/*
 * Saves an account through UserSession, resets the session's static fields by reflection, and
 * checks what is restored from user.db before and after logout. It also checks that CityRepository
 * maps area codes to names and gives an empty string for an unknown code. Because user.db is
 * shared across tests, older rows are emptied first.
 */
package unnamed;

import static org.junit.Assert.*;

import com.litesuits.orm.Database;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.valrelix.saler.AppTest;
import java.lang.reflect.Field;
import org.junit.Test;

/** UserSession and CityRepository through the SQLite stand-in of the ORM. */
public class CoreStoreTest extends AppTest {
    /** Forgets the in-memory session, as a new process would. */
    private static void restart() throws Exception {
        // Sets the static field account to null and loggedIn to false, as at process start; the
        // field names must match UserSession's.
        for (String name : new String[]{"account", "loggedIn"}) {
            Field f = UserSession.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("loggedIn") ? (Object) false : null);
        }
    }

    @Test
    public void savedAccountIsRestoredUntilLogout() throws Exception {
        Database db = DatabaseManager.instance.getDatabase("user.db");
        for (UserAccount other : db.query(new QueryBuilder<>(UserAccount.class))) {
            other.setToken(""); // earlier tests' sessions in the shared file would be restored first
            db.save(other);
        }
        UserAccount account = new UserAccount();
        account.setId(77);
        account.setPhone("13900000077");
        account.setNickName("小王");
        account.setToken("t77");
        UserSession.saveAccount(account);
        restart();
        assertNull(UserSession.loadAccount());
        // After the restart, the saved id, token and nickname must still be reported by the
        // getters.
        assertEquals(77, UserSession.getUserId());
        assertEquals("t77", UserSession.getToken());
        assertEquals("小王", UserSession.getNickName());

        // Logout must end the session in memory and, after another restart, leave the token
        // unrestored while the phone is still read back.
        UserSession.logout();
        assertFalse(UserSession.isLoggedIn());
        restart();
        UserSession.loadAccount();
        assertNotEquals("t77", UserSession.getToken());
        assertEquals("13900000077", UserSession.getPhone());
    }

    @Test
    public void cityNamesByCode() {
        assertEquals("北京市", CityRepository.getCityNameByCode(110000));
        assertEquals("南山区", CityRepository.getCityNameByCode(440305));
        // A code with no city gives an empty string, not null.
        assertEquals("", CityRepository.getCityNameByCode(999));
    }
}

/*
 * Holds the signed-in account in static state backed by the user.db database. saveAccount or a
 * successful loadAccount sets the account and marks the session logged in. logout blanks the
 * stored token and clears the flag, so the next loadAccount skips that row. While logged out, the
 * getters return 0 or empty strings without touching the account. getPhone reads the database
 * directly, so it can still find a phone after logout.
 */
package unnamed;

import java.util.List;
import com.litesuits.orm.db.assit.QueryBuilder;

public final class UserSession {

    private static String dbName = "user.db";

    private UserSession() {
        instance = this;
        dbName = "user.db";
    }

    /**
     * Set only by saveAccount and loadAccount; logout needs one of them to have run first.
     */
    private static UserAccount account;

    private static boolean loggedIn = false;

    public static long getUserId() {
        return loggedIn ? account.getId() : 0;
    }

    public static void saveAccount(final UserAccount account) {
        UserSession.account = account;
        // The save happens before loggedIn is set, so if it throws, the session stays logged out
        // even though the field already holds the new account.
        DatabaseManager.instance.getDatabase(dbName).save(account);
        loggedIn = true;
    }

    public static String getImage() {
        return loggedIn ? account.getImage() : "";
    }

    public static String getNickName() {
        return loggedIn ? account.getNickName() : "";
    }

    public static String getToken() {
        return loggedIn ? account.getToken() : "";
    }

    public static void logout() {
        account.setToken("");
        DatabaseManager.instance.getDatabase(dbName).save(account);
        loggedIn = false;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static String getPhone() {
        try {
            final List list = DatabaseManager.instance.getDatabase(dbName).query(new QueryBuilder<>(UserAccount.class));
            // the most recently stored account
            final UserAccount account = (UserAccount) (list.isEmpty() ? null : list.get(list.size() - 1));
            if (account != null) {
                return account.getPhone();
            }
        } catch (Exception e) {
            // fall through and report no phone
        }
        // Returns null, not the empty string the other getters use, when no row exists or the
        // query fails.
        return null;
    }

    /**
     * Restores the stored account whose token is not empty; returns the failure instead of throwing it.
     */
    public static Exception loadAccount() {
        try {
            // Rows whose token equals the empty string are excluded; this is how logout takes a
            // row out of consideration.
            final List list = DatabaseManager.instance.getDatabase(dbName).query(new QueryBuilder(UserAccount.class).whereNot("token", "").build());
            final Object first = list.isEmpty() ? null : list.get(0);
            if (first == null) {
                // Turns an empty result into an exception, so the catch passes it to Logger.error
                // and returns it like any other failure.
                throw new NullPointerException();
            }
            account = (UserAccount) first;
            loggedIn = true;
            // null signals success.
            return null;
        } catch (Exception e) {
            Logger.error(e, "ignoreException");
            return e;
        }

    }

    public static UserSession instance;

    static {
        new UserSession();
    }
}

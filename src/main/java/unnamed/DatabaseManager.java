package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DatabaseManager {
    /**
     * Opened databases stay cached, and nothing here removes them.
     */
    private static Map<String, Database> databases = null;

    /**
     * synchronized makes the check and the open one step, so each name is opened at most once.
     */
    public final synchronized Database getDatabase(String db) {
        Intrinsics.b(db, "db");
        Database database = (Database) databases.get(db);
        if (database == null) {
            database = Database.open(AppHolder.getAppContext(), db);
            Map<String, Database> cache = databases;
            Intrinsics.a(database, "ins");
            cache.put(db, database);
        }
        return database;
    }

    public static DatabaseManager instance = null;

    static {
        new DatabaseManager();
    }

    private DatabaseManager() {
        instance = this;
        databases = (Map) (new LinkedHashMap());
        DbLog.enabled = FeatureFlags.enabled;

    }
}

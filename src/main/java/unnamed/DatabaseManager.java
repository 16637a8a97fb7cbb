/*
 * Caches one opened database per name for the whole process. getDatabase is synchronized, so
 * concurrent callers asking for the same name share a single open call and a single instance. The
 * constructor, run once by the static block, also switches the database library's logging on or
 * off from FeatureFlags.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.litesuits.orm.Database;
import com.litesuits.orm.log.DbLog;

public final class DatabaseManager {
    private static Map<String, Database> databases = null;

    public final synchronized Database getDatabase(String db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Database database = databases.get(db);
        if (database == null) {
            database = Database.open(AppHolder.getAppContext(), db);
            Intrinsics.checkExpressionValueIsNotNull(database, "ins");
            databases.put(db, database);
        }
        return database;
    }

    public static DatabaseManager instance = null;

    static {
        new DatabaseManager();
    }

    private DatabaseManager() {
        instance = this;
        databases = new LinkedHashMap();
        DbLog.enabled = FeatureFlags.enabled;

    }
}

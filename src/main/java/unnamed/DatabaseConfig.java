/*
 * Holds settings for a LiteOrm database: the application context, file name, schema version and
 * upgrade listener. The public constructor always sets version 1 and no listener.
 */
package unnamed;

import android.content.Context;
import com.litesuits.orm.db.assit.Checker;
import com.litesuits.orm.db.assit.SQLiteHelper;

public final class DatabaseConfig {
    public Context context;
    public SQLiteHelper.OnUpdateListener onUpdateListener;
    public String dbName;
    public int dbVersion;

    public DatabaseConfig(Context context, String dbName) {
        this(context, dbName, (byte) 0);
    }

    /**
     * A null or empty dbName keeps the default liteorm.db; the application context is stored
     * instead of the caller's context.
     */
    private DatabaseConfig(Context context, String dbName, byte marker) {
        this.dbName = "liteorm.db";
        this.dbVersion = 1;
        this.context = context.getApplicationContext();
        if (!Checker.isEmpty(dbName)) {
            this.dbName = dbName;
        }

        this.onUpdateListener = null;
    }

    @Override
    public final String toString() {
        return "DataBaseConfig [mContext=" + context + ", mDbName=" + dbName + ", mDbVersion=" + dbVersion
                + ", mOnUpdateListener=" + onUpdateListener + "]";
    }

}

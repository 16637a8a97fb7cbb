/*
 * Stands in for LiteOrm's query builder (com.litesuits.orm.db.assit.QueryBuilder): the class to
 * read and a where clause with its values as parameters.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private String where;
    private String[] whereArgs;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /** A SQL clause such as "city_code=?", one value per "?". */
    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            this.whereArgs[i] = String.valueOf(whereArgs[i]);
        }
        return this;
    }

    /** Rows whose column is not equal to the value. */
    public QueryBuilder<T> whereNot(String column, Object value) {
        return where(column + "!=?", value);
    }

    public QueryBuilder<T> build() {
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}

/*
 * Stands in for LiteOrm's log switch (com.litesuits.orm.log.OrmLog.isPrint).
 */
package com.litesuits.orm.log;

public class DbLog {
    public static boolean enabled;
}

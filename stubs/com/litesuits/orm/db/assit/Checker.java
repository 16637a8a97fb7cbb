/*
 * Stands in for LiteOrm's Checker (com.litesuits.orm.db.assit.Checker): the empty-text check.
 */
package com.litesuits.orm.db.assit;

public class Checker {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

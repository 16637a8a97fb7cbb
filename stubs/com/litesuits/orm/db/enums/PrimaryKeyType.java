/*
 * Stands in for LiteOrm's key assignment types (com.litesuits.orm.db.enums.AssignType): the database
 * numbers the row, or the object brings its own key.
 */
package com.litesuits.orm.db.enums;

public enum PrimaryKeyType {
    AUTO_INCREMENT,
    BY_MYSELF
}

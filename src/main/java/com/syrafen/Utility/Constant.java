/*
 * Holds the database file name and schema version as static constants.
 */
package com.syrafen.Utility;

public class Constant {

    /**
     * The database file that SQLiteAssetHelper copies from assets/databases on first use.
     */
    public static final String DBName = "quiz.db";
    public static final int DBVersion = 1;
}

/*
 * Opens or creates tripslog.db at schema version 2 and, on first creation, runs
 * TripDatabase.CREATE_STATEMENTS to build the Records, Warnings and Accidents tables.
 */
package com.brivaza.trips;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TripDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = TripDatabaseHelper.class.getName();

    public TripDatabaseHelper(Context context) {
        super(context, "tripslog.db", null, 2);
    }

    private void executeStatements(SQLiteDatabase db, String[] stmts) {
        String ctx = TAG + ".execSQL()";
        // Runs statements in array order; execSQL throws on the first failure and the rest are
        // skipped.
        for (String stmt : stmts) {
            db.execSQL(stmt);
        }
    }

    //Create Records, Warnings and Accidents Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        executeStatements(db, TripDatabase.CREATE_STATEMENTS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

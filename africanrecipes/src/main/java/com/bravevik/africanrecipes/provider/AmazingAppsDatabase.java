/*
 * Opens the SQLite file bravevik.db through SQLiteOpenHelper and holds one table of free content
 * whose column names come from the contract. The framework calls onCreate the first time the file
 * is opened and onUpgrade when the stored version is below DATABASE_VERSION. The upgrade drops the
 * table and recreates it, so every stored row is lost.
 */
package com.bravevik.africanrecipes.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class AmazingAppsDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bravevik.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes the table.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * A row whose article id already exists replaces the old row instead of failing, so inserting
     * fetched content again updates it in place.
     */
    private static final String CREATE_FREE_TABLE = "CREATE TABLE " + Tables.FREE_CONTENT + "("
            + BaseColumns._ID + " INTEGER PRIMARY KEY, "
            + AmazingAppsContract.FreeContentColumns.ID + " INTEGER, "
            + AmazingAppsContract.FreeContentColumns.TYPE + " INTEGER, "
            + AmazingAppsContract.FreeContentColumns.TITLE + " TEXT, "
            + AmazingAppsContract.FreeContentColumns.CONTENT + " TEXT, "
            + "UNIQUE (" + AmazingAppsContract.FreeContentColumns.ID + ") ON CONFLICT REPLACE"
            + ")";

    public interface Tables {

        String FREE_CONTENT = "free_content";

    }

    public AmazingAppsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_FREE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Apps Database", "Updating database from v." + oldVersion + " to v." + newVersion);

        // notice that we haven't included any other migrations yet
        // if we did, 'oldVersion' will tell us what to migrate from
        db.execSQL("DROP TABLE IF EXISTS " + Tables.FREE_CONTENT);
        onCreate(db);
    }

}

/*
 * Creates and versions the SQLite file that stores free-content rows. The file has one table,
 * keyed by an automatically assigned _id, with a separate unique content id column. Any upgrade
 * discards that table and rebuilds it empty.
 */
package com.bravevik.minecraftstrategies.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class AmazingAppsDatabase extends SQLiteOpenHelper{

    private static final String DATABASE_NAME = "bravevik.db";
    private static final int DATABASE_VERSION = 2;

    public interface Tables {
        String FREE_CONTENT = "free_content";
    }

    /**
     * Because of UNIQUE(id) ON CONFLICT REPLACE, inserting a row whose id already exists deletes
     * the old row and stores the new one. Repeated loads of one item overwrite it instead of
     * duplicating it, though the new row may get a different _id.
     */
    private static final String CREATE_FREE_TABLE = "CREATE TABLE " + Tables.FREE_CONTENT + "("
            + BaseColumns._ID + " INTEGER PRIMARY KEY, "
            + AmazingAppsContract.FreeContentColumns.ID + " INTEGER, "
            + AmazingAppsContract.FreeContentColumns.TYPE + " INTEGER, "
            + AmazingAppsContract.FreeContentColumns.TITLE + " TEXT, "
            + AmazingAppsContract.FreeContentColumns.CONTENT + " TEXT, "
            + "UNIQUE (" + AmazingAppsContract.FreeContentColumns.ID + ") ON CONFLICT REPLACE)";


    public AmazingAppsDatabase(Context context) {
        // Raising DATABASE_VERSION above 2 makes existing installs run onUpgrade the next time the
        // database is opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_FREE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d("Apps Database", "Updating database from v." + oldVersion + " to v." + newVersion);
        // Stored rows are dropped, not migrated, on any version change, so all content has to be
        // fetched again afterwards.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Tables.FREE_CONTENT);
        onCreate(sqLiteDatabase);
    }
}

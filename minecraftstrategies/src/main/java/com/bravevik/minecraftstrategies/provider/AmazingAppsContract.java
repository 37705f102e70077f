/*
 * Holds the provider authority, the free-content URI and the column names, shared by the database
 * schema and by code that queries the provider.
 */
package com.bravevik.minecraftstrategies.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AmazingAppsContract {

    private static final String PATH_FREE = "free_content";

    public static final String CONTENT_AUTHORITY = "com.bravevik.provider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public interface FreeContentColumns {
        String ID = "id";
        String TYPE = "type";
        String TITLE = "title";
        String CONTENT = "content";
    }

    public static class FreeContent implements FreeContentColumns, BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FREE).build();
    }
}

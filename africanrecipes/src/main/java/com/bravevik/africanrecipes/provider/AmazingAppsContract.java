/*
 * Defines the content provider authority, its base content URI and the column names of the free
 * content table, which the database helper uses to build its schema.
 */
package com.bravevik.africanrecipes.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AmazingAppsContract {
	
    public static final String CONTENT_AUTHORITY = "com.bravevik.provider.africanrecipes";
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
	
	private static final String PATH_FREE = "free_content";
	
	interface FreeContentColumns {
		
		/**
		 * Unique article Id for the chapter
		 */
		public static final String ID = "id";
		
		/**
		 * Type of article
		 */
		public static final String TYPE = "type";
		
		/**
		 * Title of the article, chapter, etc
		 */
		public static final String TITLE = "title";
		
		/**
		 * Content of the article
		 */
		public static final String CONTENT = "content";
		
	}
	
	
	/**
	 * Implements BaseColumns so the _ID column, used as the table's primary key, sits alongside
	 * the article columns.
	 */
	public static class FreeContent implements FreeContentColumns, BaseColumns {
		public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FREE).build();
	}
}

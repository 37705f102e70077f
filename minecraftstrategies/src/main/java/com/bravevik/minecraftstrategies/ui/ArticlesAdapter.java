/*
 * Turns each cursor row into an inflated list_item_article view. bindView reads the id and title
 * columns by name, shows the title and sets a click that passes both to the listener given at
 * construction.
 */
package com.bravevik.minecraftstrategies.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.bravevik.minecraftstrategies.R;
import com.bravevik.minecraftstrategies.provider.AmazingAppsContract.FreeContent;

/** One row an article, showing its title; a tap hands the article's FreeContent.ID and title on. */
public class ArticlesAdapter extends CursorAdapter {

    public interface OnArticleClickListener {
        void onArticleClick(int id, String title);
    }

    private final OnArticleClickListener listener;

    public ArticlesAdapter(Context context, Cursor cursor, int flags, OnArticleClickListener listener) {
        super(context, cursor, flags);
        this.listener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the ListView adds the row itself; passing the parent still
        // lets the layout's params apply.
        return LayoutInflater.from(context).inflate(R.layout.list_item_article, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor's projection lacks
        // the column.
        final int id = cursor.getInt(cursor.getColumnIndexOrThrow(FreeContent.ID));
        final String title = cursor.getString(cursor.getColumnIndexOrThrow(FreeContent.TITLE));
        ((TextView) view).setText(title);
        // Rows are recycled, so every bind sets a new listener carrying the id and title of the
        // row now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArticleClick(id, title);
            }
        });
    }
}

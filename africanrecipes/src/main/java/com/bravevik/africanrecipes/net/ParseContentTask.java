/*
 * Background task that turns a downloaded JSON array of articles into one batch of
 * content-provider inserts. The response body is read as UTF-8 text, and each array element
 * becomes an insert into FreeContent. The whole list then goes to the provider in a single
 * applyBatch call. Any read, parse or provider failure is caught and printed only when Config.LOG
 * is on, so nothing reaches the caller and the task always returns null.
 */
package com.bravevik.africanrecipes.net;

import static com.bravevik.africanrecipes.Config.LOG;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.bravevik.africanrecipes.provider.AmazingAppsContract;
import com.bravevik.africanrecipes.provider.AmazingAppsContract.FreeContent;
import com.bravevik.africanrecipes.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

public class ParseContentTask extends AsyncTask<Void, Void, Void> {
	
	private Context context;
	private Response response;
	/**
	 * Filled during the loop and applied only after every element has parsed, so a JSONException
	 * partway through means no article is stored.
	 */
	private final ArrayList<ContentProviderOperation> contentOperations = new ArrayList<ContentProviderOperation>();
	
	public ParseContentTask(Context context, Response result) {
		this.context = context;
		this.response = result;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String content = Utils.readResponse(response);
			JSONArray articlesArr = new JSONArray(content);
			
			for(int a = 0; a < articlesArr.length(); a++) {
				JSONObject articleObj = articlesArr.getJSONObject(a);
				// The stored ID is the 1-based position in the array, not a value from the JSON.
				// For example, the third element gets ID 3, which is also the provider's default
				// sort key.
				contentOperations.add(parseArticle(articleObj, a + 1));
			}

            // The inserts run in list order. The provider does not override applyBatch, so each
            // insert sends its own change notification.
            context.getContentResolver().applyBatch(AmazingAppsContract.CONTENT_AUTHORITY,
                    contentOperations);

		} catch (IOException exc) {
			if(LOG) exc.printStackTrace();
		
		} catch (JSONException exc) {
			if(LOG) exc.printStackTrace();
			
		} catch (RemoteException exc) {
			if(LOG) exc.printStackTrace();
			
		} catch (OperationApplicationException exc) {
			if(LOG) exc.printStackTrace();
		}
		
		return null;
	}
	
	private ContentProviderOperation parseArticle(JSONObject articleObj, int articleIndex) throws JSONException {
		Builder builder;
		int articleType;
		String title, content;
		
		builder = ContentProviderOperation.newInsert(FreeContent.CONTENT_URI);
		// getInt and getString throw JSONException when a key is missing, which abandons the whole
		// batch in doInBackground.
		articleType = articleObj.getInt("type");
		title = articleObj.getString("title");
		content = articleObj.getString("html");
		builder.withValue(FreeContent.ID, articleIndex);
		builder.withValue(FreeContent.TYPE, articleType);
		builder.withValue(FreeContent.TITLE, title);
		builder.withValue(FreeContent.CONTENT, content);
		
		return builder.build();
	}

}

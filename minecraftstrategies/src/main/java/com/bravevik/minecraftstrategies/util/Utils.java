/*
 * Holds a connectivity check on the active network and a reader that drains a Retrofit response
 * body into a UTF-8 string.
 */
package com.bravevik.minecraftstrategies.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;

public class Utils {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is still connecting also
        // counts as unavailable.
        return network != null && network.isConnected();
    }

    /** The response's body as text (UTF-8). */
    public static String readResponse(Response response) throws IOException {
        if (response.getBody() == null) {
            throw new IOException("The response has no body");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = response.getBody().in()) {
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        }
        // Decoding once at the end keeps a multi-byte character intact when it is split across two
        // 4096-byte reads.
        return out.toString("UTF-8");
    }
}

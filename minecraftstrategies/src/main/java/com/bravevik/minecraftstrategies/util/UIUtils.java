/*
 * Shows a short toast from a string, or from a string resource that is first resolved through the
 * given context.
 */
package com.bravevik.minecraftstrategies.util;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageResId) {
        showToast(context, context.getString(messageResId));
    }
}

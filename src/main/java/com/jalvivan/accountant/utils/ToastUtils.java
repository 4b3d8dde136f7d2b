/*
 * Shows a string in a short toast on the given context.
 */
package com.jalvivan.accountant.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void shortShowStr(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}

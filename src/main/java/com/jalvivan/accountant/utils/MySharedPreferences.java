/*
 * Wraps a private SharedPreferences file: setValue writes a string with apply, and getValue reads
 * whatever was stored.
 */
package com.jalvivan.accountant.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one named preferences file.
 */
public class MySharedPreferences {
    private final SharedPreferences sharedPreferences;

    public MySharedPreferences(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Object getValue(String key, Object defValue) {
        // Reading through getAll returns a value of any stored type as it is; a missing key gives
        // defValue.
        Object value = sharedPreferences.getAll().get(key);
        return value == null ? defValue : value;
    }

    public void setValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}

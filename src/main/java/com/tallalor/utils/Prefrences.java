/*
 * Stores and reads the chosen language code in a private preferences file.
 */
package com.tallalor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefrences {

    public static void setPref(Context context, String lan)
    {
        SharedPreferences pref = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lan", lan);
        // apply saves to disk in the background without blocking the caller.
        editor.apply();
    }
    public static String getPref(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // Returns "eng" when no language has been saved yet.
        return pref.getString("lan", "eng");
    }
}

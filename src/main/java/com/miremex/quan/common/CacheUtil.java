/*
 * Wraps a private SharedPreferences file, separate from the settings store, for cached strings.
 * Writes use apply, so they reach disk in the background while reads see the new value at once.
 */
package com.miremex.quan.common;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtil {
    public Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    public CacheUtil(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences("cache_miremex", Context.MODE_PRIVATE);
    }

    public void setStringCache(String key,String value){
        editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public String getStringCache(String key){
        // A missing key returns the marker "nocache" rather than null, so callers compare against
        // that string.
        return sp.getString(key,"nocache");
    }

    public void setRecCatUrl(String catUrl){
        editor = sp.edit();
        editor.putString("RecCatUrl", catUrl);
        editor.apply();
    }
    public String getRecCatUrl(){
        // Unlike getStringCache, a missing value comes back as an empty string.
        return sp.getString("RecCatUrl", "");
    }

}

/*
 * Keeps app settings and saved lists as key-value pairs in one private SharedPreferences file
 * named by PREF_NAME, through static typed getters and setters. Every setter builds a fresh editor
 * through getEditor and calls commit, so the write is finished when the call returns. Getters
 * return the caller's default when the key is absent. Lists are stored as JSON strings and turned
 * back into ModelClass lists with Gson, as getvdo does.
 */
package com.ki.videostatus.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.Rest.ModelClass;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LocalData {
    public static final String PREF_NAME = "PREF_PROFILE";
    public final static int MODE = Context.MODE_PRIVATE;

    /**
     * Keys for the preference file; callers pass one of these as the id argument so that reads and
     * writes use the same entry. The volume key is stored under "ring".
     */
    public static final String vdo = "vdo";
    public static final String date ="date";
    public static final String volume = "ring";

    public static final String msg = "msg";
    public static final String favmsg = "favmsg";
    public static final String favimgmsglist = "favimgmsglist";
    public static final String daily = "daily";
    public static final String favimglist = "favimglist";

    public static void setBoolean(Context c, String id, boolean bol) {
        getEditor(c).putBoolean(id, bol).commit();
    }

    public static boolean getBoolean(Context c, String id, boolean bol) {
        return getPreferences(c).getBoolean(id, bol);
    }

    public static void setInteger(Context c, String id, int val) {
        getEditor(c).putInt(id, val).commit();
    }

    public static int getInteger(Context c, String id, int val)
    {
        return getPreferences(c).getInt(id, val);
    }

    public static void setString(Context c, String id, String string) {
        getEditor(c).putString(id, string).commit();
    }

    public static String getString(Context c, String id, String string) {
        return getPreferences(c).getString(id, string);
    }

    /**
     * Does the same lookup as getString; the stored value is only a string that holds JSON.
     */
    public static String getJsonobject(Context c, String id, String string) {
        return getPreferences(c).getString(id, string);
    }

    public static void setFloat(Context c, String id, float val) {
        getEditor(c).putFloat(id, val).commit();
    }

    public static float getFloat(Context c, String id, float val) {
        return getPreferences(c).getFloat(id, val);
    }

    public static void setLong(Context c, String id, long val) {
        getEditor(c).putLong(id, val).commit();
    }

    static public long getLong(Context c, String id, long val) {
        return getPreferences(c).getLong(id, val);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Clears every key in the file, not only login data, so saved favourite lists such as
     * favimglist are lost too.
     */
    public static void clearlogin(Context context) {
        getPreferences(context).edit().clear().commit();
    }

    /**
     * Unlike the other members, this needs an instance. Gson returns null for null or empty input,
     * so a missing entry read with the default "" gives an empty list rather than null.
     */
    public ArrayList<ModelClass> getvdo(String data) {
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        ArrayList<ModelClass> lst = new Gson().fromJson(data, type);
        if (lst == null) {
            lst = new ArrayList<>();
        }
        return lst;
    }
}

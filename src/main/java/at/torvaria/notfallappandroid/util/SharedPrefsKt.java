/*
 * Typed read and write helpers over SharedPreferences, keyed by PrefKey names, plus generic JSON
 * storage of arrays through Gson. Every setter writes one value and then commits, so the value is
 * on disk when the call returns. Getters fall back to a default when the key is absent. putObjects
 * and getObject form the pair the stores use: an array written under a key is read back by passing
 * the array class.
 */
package at.torvaria.notfallappandroid.util;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class SharedPrefsKt {
    public static final boolean isFirstTime(SharedPreferences prefs) {
        // Defaults to true, so a fresh install reports a first run until setNotFirstTime is
        // called.
        return prefs.getBoolean(PrefKey.IsFirstTime.name(), true);
    }

    public static final void setNotFirstTime(Editor editor) {
        editor.putBoolean(PrefKey.IsFirstTime.name(), false);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    public static final boolean isAgbAccepted(SharedPreferences prefs) {
        // Agreement reads as false until setAgbAccepted has stored true.
        return prefs.getBoolean(PrefKey.IsAcceptAgb.name(), false);
    }

    public static final boolean isPrivacyPolicyAccepted(SharedPreferences prefs) {
        return prefs.getBoolean(PrefKey.isAcceptPrivacyPolicy.name(), false);
    }

    public static final void setAgbAccepted(Editor editor) {
        editor.putBoolean(PrefKey.IsAcceptAgb.name(), true);
        editor.commit();
    }

    public static final void setPrivacyPolicyAccepted(Editor editor) {
        editor.putBoolean(PrefKey.isAcceptPrivacyPolicy.name(), true);
        editor.commit();
    }

    public static final boolean isCheckInActive(SharedPreferences prefs) {
        return prefs.getBoolean(PrefKey.checkInActive.name(), false);
    }

    public static final void setCheckInActive(Editor editor, boolean active) {
        editor.putBoolean(PrefKey.checkInActive.name(), active);
        editor.commit();
    }

    public static final void setBackgroundPermissionRequested(Editor editor) {
        editor.putBoolean(PrefKey.requestedBackgroundLocationPermission.name(), true);
        editor.commit();
    }

    public static final boolean isBackgroundPermissionRequested(SharedPreferences prefs) {
        return prefs.getBoolean(PrefKey.requestedBackgroundLocationPermission.name(), false);
    }

    public static final String getRegion(SharedPreferences prefs) {
        // A missing region reads as an empty string, while getAppId returns null when its key is
        // absent.
        return prefs.getString(PrefKey.region.name(), "");
    }

    public static final void setRegion(Editor editor, String region) {
        editor.putString(PrefKey.region.name(), region);
        editor.commit();
    }

    public static final String getAppId(SharedPreferences prefs) {
        return prefs.getString(PrefKey.AppId.name(), null);
    }

    public static final void setAppId(Editor editor, String id) {
        editor.putString(PrefKey.AppId.name(), id);
        editor.commit();
    }

    public static final String getTrackUUID(SharedPreferences prefs) {
        // A missing track id likewise reads as an empty string, not null.
        return prefs.getString(PrefKey.trackUUID.name(), "");
    }

    public static final void setTrackUUID(Editor editor, String trackUUID) {
        editor.putString(PrefKey.trackUUID.name(), trackUUID);
        editor.commit();
    }

    // Stores the array as JSON under the given key
    public static final <T> void putObjects(
            Editor editor,
            T[] contents,
            String key) {
        // Pretty printing only adds whitespace, so the plain Gson in getObject reads the JSON back
        // the same way.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        editor.putString(key, gson.toJson(contents));
        editor.commit();
    }

    public static final  <T> T getObject(
            SharedPreferences prefs,
            String key,
            Class<T> type) {
        // A missing key yields null rather than an empty array, and JSON that does not fit the
        // requested type makes fromJson throw.
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        } else {
            return new Gson().fromJson(json, type);
        }
    }
}

/*
 * Wraps the SharedPreferences of PreferencesManager in static getters and setters, one pair per
 * key, with each getter supplying its own default. Writes use apply, so a read right after sees
 * the new value while the disk write finishes in the background. The POI list is stored as a JSON
 * string through ListPoisPojo's serialize and deserialize, and clearPois removes it.
 */
package es.brararex.app.setup;

import android.content.SharedPreferences;

import es.brararex.app.beans.pojos_adapters.pojos.pois.ListPoisPojo;
import es.brararex.base.sharedpreferences.PreferencesManager;

/**
 * Static access to the app's stored settings, kept in the preferences of PreferencesManager.
 */
public class AppPreferences {

    /**
     * Keys inside the shared preferences; renaming one leaves its old value unreachable, and its
     * getter then returns the default.
     */
    private static final String PREMIUM_KEY = "PREMIUM_KEY";
    private static final String FCM_TOKEN_KEY = "FCM_TOKEN_KEY";
    private static final String FIRST_TIME_INTRO_KEY = "FIRST_TIME_INTRO_KEY";
    private static final String FIRST_TIME_MAP_KEY = "FIRST_TIME_MAP_KEY";
    private static final String POI_LAST_UPDATE_KEY = "POI_LAST_UPDATE_KEY";
    private static final String DEBUG_MODE_KEY = "DEBUG_MODE_KEY";
    private static final String AUTH_TOKEN_KEY = "AUTH_TOKEN_KEY";

    /**
     * Looked up again on each call rather than cached.
     */
    public static SharedPreferences getPref() {
        return PreferencesManager.getInstance().getPref();
    }

    public static boolean isPremium() {
        return getPref().getBoolean(PREMIUM_KEY, false);
    }

    public static void setPremium(boolean premium) {
        getPref().edit().putBoolean(PREMIUM_KEY, premium).apply();
    }

    /**
     * Push token; "" until one has been stored.
     */
    public static String getFCMToken() {
        return getPref().getString(FCM_TOKEN_KEY, "");
    }

    public static void setFCMToken(String token) {
        getPref().edit().putString(FCM_TOKEN_KEY, token).apply();
    }

    public static boolean isFirstTimeIntro() {
        // Defaults to true, so a fresh install counts as first time until false is stored.
        return getPref().getBoolean(FIRST_TIME_INTRO_KEY, true);
    }

    public static void setFirstTimeIntro(boolean firstTime) {
        getPref().edit().putBoolean(FIRST_TIME_INTRO_KEY, firstTime).apply();
    }

    public static boolean isFirstTimeMap() {
        // Defaults to true, like the intro flag, until false is stored.
        return getPref().getBoolean(FIRST_TIME_MAP_KEY, true);
    }

    public static void setFirstTimeMap(boolean firstTime) {
        getPref().edit().putBoolean(FIRST_TIME_MAP_KEY, firstTime).apply();
    }

    /**
     * Last list of POIs received, stored as its JSON; null when none is stored.
     */
    public static ListPoisPojo getPoiLastUpdate() {
        String json = getPref().getString(POI_LAST_UPDATE_KEY, null);
        // Returning null here keeps "nothing stored" apart from the empty object deserialize
        // builds for null input.
        if (json == null) {
            return null;
        }
        return ListPoisPojo.deserialize(json);
    }

    public static void setPoiLastUpdate(ListPoisPojo listPois) {
        // listPois must not be null, since serialize is called on it.
        getPref().edit().putString(POI_LAST_UPDATE_KEY, listPois.serialize()).apply();
    }

    public static void clearPois() {
        // Afterwards getPoiLastUpdate returns null.
        getPref().edit().remove(POI_LAST_UPDATE_KEY).apply();
    }

    public static boolean isDebugMode() {
        return getPref().getBoolean(DEBUG_MODE_KEY, false);
    }

    public static void setDebugMode(boolean debugMode) {
        getPref().edit().putBoolean(DEBUG_MODE_KEY, debugMode).apply();
    }

    /**
     * Token sent to the web pages; "" when none is stored.
     */
    public static String getAuthToken() {
        return getPref().getString(AUTH_TOKEN_KEY, "");
    }
}

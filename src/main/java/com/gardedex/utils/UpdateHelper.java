/*
 * Holds only string constants, so the reading code and the defaults refer to each server parameter
 * by the same name. Changing a value here changes which parameter is read, and the defaults must
 * use the same string.
 */
package com.gardedex.utils;

/**
 * Remote Config keys for the update and promo settings set as defaults in MyApplication.
 */
public class UpdateHelper {

    public static final String KEY_UPDATE_ENABLE = "update_enable";
    public static final String KEY_UPDATE_VERSION = "update_version";
    public static final String KEY_UPDATE_URL = "update_url";
    public static final String KEY_UPDATE_ALLVERSION = "update_allversion";
    public static final String KEY_UPDATE_ALLURL = "update_allurl";
    public static final String KEY_PROMO_ENABLE = "promo_enable";
    /**
     * The _APP keys and the plain title, message, yes and no keys are two separate sets with the
     * same four roles.
     */
    public static final String KEY_TITLE_APP = "title_app";
    public static final String KEY_MESSAGE_APP = "message_app";
    public static final String KEY_YES_APP = "yes_app";
    public static final String KEY_NO_APP = "no_app";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_YES = "yes";
    public static final String KEY_NO = "no";
    public static final String KEY_UPDATE_ALL = "update_all";
    public static final String KEY_ADMOB = "admob";
    public static final String KEY_STARAPP = "starapp";
    /**
     * Names the parameter that holds the server address.
     */
    public static final String KEY_URL_SERVER = "url_server";
}

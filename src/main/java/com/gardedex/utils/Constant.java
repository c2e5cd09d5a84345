/*
 * Holds app-wide static values: every API URL, built from SERVER_URL, and mutable session state
 * shared between screens. LoginActivity sets or clears user_id, userItem and isLogged.
 * ProfileEditActivity replaces userItem and sets isUpdate. Whoever starts a search screen sets
 * search_item. Because these fields are static, they last as long as the process and are shared by
 * every screen.
 */
package com.gardedex.utils;

import com.gardedex.items.ItemRingtone;
import com.gardedex.items.ItemVideos;
import com.gardedex.items.UserItem;

import java.util.ArrayList;

public class Constant {
    // The content server; stubs/server is its replacement on this machine (loopback).
    public static final String SERVER_URL = "http://127.0.0.1:8642/";

    // The list URLs take the query that each fragment appends ("?wall_latest_anime" ...).
    public static final String API_URL = SERVER_URL + "api.php";

    /**
     * Each URL is API_URL plus its query, so URL_HOME is SERVER_URL followed by "api.php?home".
     */
    public static final String URL_HOME = API_URL + "?home";
    /**
     * LoginActivity appends the encoded email after "email=" and sends the password in the POST
     * body.
     */
    public static final String URL_LOGIN_1 = API_URL + "?users_login&email=";
    /**
     * Ends at "id=", so the caller must append a user id.
     */
    public static final String URL_PROFILE = API_URL + "?user_profile&id=";
    /**
     * The user id and the profile fields go in the POST body, not in this query.
     */
    public static final String URL_PROFILE_UPDATE = API_URL + "?user_profile_update";
    public static final String URL_CAT_WALLPAPER = API_URL + "?cat_wall";
    public static final String URL_CAT_VIDEO = API_URL + "?cat_video";
    /**
     * SearchActivity appends URLEncoder's form of search_item; "red car" becomes "red+car".
     */
    public static final String URL_SEARCH_WALLPAPER = API_URL + "?search_wall&q=";
    public static final String URL_SEARCH_VIDEO = API_URL + "?search_video&q=";
    public static final String URL_SEARCH_RINGTONE = API_URL + "?search_ringtone&q=";

    /**
     * These constants are all the bare API_URL, so they are equal strings. Only the query the
     * caller appends tells latest from popular or one category from another.
     */
    public static final String URL_LATEST_RINGTONE = API_URL;
    public static final String URL_POPULAR_RINGTONE = API_URL;

    public static final String URL_LATEST_ANIME = API_URL;
    public static final String URL_POPULAR_ANIME = API_URL;
    public static final String URL_LATEST_BIGMOVIES = API_URL;
    public static final String URL_POPULAR_BIGMOVIES = API_URL;
    public static final String URL_LATEST_FTVSCTV = API_URL;
    public static final String URL_POPULAR_FTVSCTV = API_URL;
    public static final String URL_LATEST_KARMA = API_URL;
    public static final String URL_POPULAR_KARMA = API_URL;
    public static final String URL_LATEST_KOREA = API_URL;
    public static final String URL_POPULAR_KOREA = API_URL;
    public static final String URL_LATEST_HIBURAN = API_URL;
    public static final String URL_POPULAR_HIBURAN = API_URL;
    public static final String URL_LATEST_ARMYBTS = API_URL;
    public static final String URL_POPULAR_ARMYBTS = API_URL;

    /**
     * The wallpaper lists follow the same rule: every pair is the same bare API_URL.
     */
    public static final String URL_LATEST_WALLPAPER_anime = API_URL;
    public static final String URL_POPULAR_WALLPAPER_anime = API_URL;
    public static final String URL_LATEST_WALLPAPER_abstracts = API_URL;
    public static final String URL_POPULAR_WALLPAPER_abstracts = API_URL;
    public static final String URL_LATEST_WALLPAPER_architecture = API_URL;
    public static final String URL_POPULAR_WALLPAPER_architecture = API_URL;
    public static final String URL_LATEST_WALLPAPER_aircraft = API_URL;
    public static final String URL_POPULAR_WALLPAPER_aircraft = API_URL;
    public static final String URL_LATEST_WALLPAPER_animals = API_URL;
    public static final String URL_POPULAR_WALLPAPER_animals = API_URL;
    public static final String URL_LATEST_WALLPAPER_cars = API_URL;
    public static final String URL_POPULAR_WALLPAPER_cars = API_URL;
    public static final String URL_LATEST_WALLPAPER_cartoon = API_URL;
    public static final String URL_POPULAR_WALLPAPER_cartoon = API_URL;
    public static final String URL_LATEST_WALLPAPER_celebrities = API_URL;
    public static final String URL_POPULAR_WALLPAPER_celebrities = API_URL;
    public static final String URL_LATEST_WALLPAPER_games = API_URL;
    public static final String URL_POPULAR_WALLPAPER_games = API_URL;
    public static final String URL_LATEST_WALLPAPER_jewelry = API_URL;
    public static final String URL_POPULAR_WALLPAPER_jewelry = API_URL;
    public static final String URL_LATEST_WALLPAPER_logos = API_URL;
    public static final String URL_POPULAR_WALLPAPER_logos = API_URL;
    public static final String URL_LATEST_WALLPAPER_loves = API_URL;
    public static final String URL_POPULAR_WALLPAPER_loves = API_URL;
    public static final String URL_LATEST_WALLPAPER_motorcycles = API_URL;
    public static final String URL_POPULAR_WALLPAPER_motorcycles = API_URL;
    public static final String URL_LATEST_WALLPAPER_movie = API_URL;
    public static final String URL_POPULAR_WALLPAPER_movie = API_URL;
    public static final String URL_LATEST_WALLPAPER_motivational = API_URL;
    public static final String URL_POPULAR_WALLPAPER_motivational = API_URL;
    public static final String URL_LATEST_WALLPAPER_music = API_URL;
    public static final String URL_POPULAR_WALLPAPER_music = API_URL;
    public static final String URL_LATEST_WALLPAPER_nature = API_URL;
    public static final String URL_POPULAR_WALLPAPER_nature = API_URL;
    public static final String URL_LATEST_WALLPAPER_other = API_URL;
    public static final String URL_POPULAR_WALLPAPER_other = API_URL;
    public static final String URL_LATEST_WALLPAPER_superhero = API_URL;
    public static final String URL_POPULAR_WALLPAPER_superhero = API_URL;
    public static final String URL_LATEST_WALLPAPER_space = API_URL;
    public static final String URL_POPULAR_WALLPAPER_space = API_URL;
    public static final String URL_LATEST_WALLPAPER_sport = API_URL;
    public static final String URL_POPULAR_WALLPAPER_sport = API_URL;
    public static final String URL_LATEST_WALLPAPER_technology = API_URL;
    public static final String URL_POPULAR_WALLPAPER_technology = API_URL;

    public static int dataLoadNumber = 10;

    /**
     * An empty string means no login; it is set by the login reply and cleared by the skip button.
     */
    public static String user_id = "";
    /**
     * Null until a login or a profile save assigns a UserItem.
     */
    public static UserItem userItem;
    /**
     * A boxed Boolean starting as false. It is set true only after a successful login and set
     * false by the skip button.
     */
    public static Boolean isLogged = false;
    public static Boolean isUpdate = false;
    /**
     * SearchActivity reads this for its toolbar title and its query, so it must be set before a
     * search screen starts.
     */
    public static String search_item = "";

    /**
     * Being static, these lists keep their contents beyond the life of any one screen.
     */
    public static ArrayList<ItemRingtone> arrayList_ring = new ArrayList<>();
    public static ArrayList<ItemVideos> arrayList_video = new ArrayList<>();
}

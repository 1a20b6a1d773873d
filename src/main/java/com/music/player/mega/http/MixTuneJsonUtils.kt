package com.music.player.mega.http

import app.AppComponents

/**
 * The addresses of the online service (the YouTube Music web API, "InnerTube"). The base address is a
 * setting ([baseUrl], MMKV key [KEY_BASE_URL]), so that tests and the start can point the app at a local
 * stand-in server.
 */
object MixTuneJsonUtils {

    const val DEFAULT_BASE_URL = "https://music.youtube.com"
    const val KEY_BASE_URL = "api_base_url"
    const val KEY_LOGIN_URL = "api_login_url"
    const val DEFAULT_LOGIN_URL = "https://accounts.google.com/ServiceLogin?ltmpl=music&service=youtube&passive=true" +
        "&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26next%3Dhttps%253A%252F%252Fmusic.youtube.com%252F"

    /** The service's origin, e.g. `https://music.youtube.com` (no trailing slash). */
    @JvmStatic
    var baseUrl: String
        get() = AppComponents.prefs().prefs.decodeString(KEY_BASE_URL, null)?.trimEnd('/') ?: DEFAULT_BASE_URL
        set(value) {
            // Stored as given. The getter drops trailing slashes, so endpoint never builds a
            // double slash.
            AppComponents.prefs().prefs.encode(KEY_BASE_URL, value)
        }

    /**
     * For example, endpoint("player") gives <base>/youtubei/v1/player?prettyPrint=false.
     */
    private fun endpoint(name: String): String = "$baseUrl/youtubei/v1/$name?prettyPrint=false"

    /** The home feed (browse, continuation pages add `&ctoken=…&continuation=…&type=next`). */
    @JvmStatic
    fun url(): String = endpoint("browse")

    /** A track's details and stream links (player). */
    @JvmStatic
    fun getRequestUrl(): String = endpoint("player")

    /** A browse page by id (playlists, albums, fixed lists). */
    @JvmStatic
    fun requestUrl(): String = endpoint("browse")

    /** The signed-in account (name, email, photo). */
    @JvmStatic
    fun buildFetchUrl(): String = endpoint("account/account_menu")

    /** The region check (a GET whose response headers are read). */
    @JvmStatic
    fun buildSyncUrl(secure: Boolean, verbose: Boolean): String =
        "$baseUrl/sync/check" + (if (verbose) "?verbose=1" else "")

    /** Search results. */
    @JvmStatic
    fun albumListUrl(): String = endpoint("search")

    /** Search suggestions for typed text. */
    @JvmStatic
    fun searchUrl(): String = endpoint("music/get_search_suggestions")

    /** The origin the requests name (Origin/Referer headers). */
    @JvmStatic
    fun defaultValuePrefix(): String = baseUrl

    /** The sign-in page shown in the login dialog. */
    @JvmStatic
    fun jueis(): String {
        // A stored sign-in address takes precedence over both defaults.
        AppComponents.prefs().prefs.decodeString(KEY_LOGIN_URL, null)?.let { return it }
        // The default sign-in page goes only with the default base; any other base gets its own
        // /signin page.
        return if (baseUrl == DEFAULT_BASE_URL) DEFAULT_LOGIN_URL else "$baseUrl/signin"
    }
}

package online

import com.music.player.mega.http.MixTuneJsonUtils
import standin.server.StandInServer

/** Points the app at the stand-in web API server (README: stubs/standin/server), started once per test JVM. */
object StandIn {
    /**
     * Returns the server's base URL, which the app's requests then use.
     */
    fun use(): String = StandInServer.start().also { MixTuneJsonUtils.baseUrl = it }
}

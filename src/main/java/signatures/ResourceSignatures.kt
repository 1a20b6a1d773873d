package signatures

import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey
import java.util.concurrent.ConcurrentHashMap

// The signature of a drawable loaded by id (Glide's AndroidResourceSignature, written out in MeUpdateAction): the app's
// version and the night mode, so that a new version or a theme change loads the drawable again.

/** A cache key made of a string (the app's version). */
typealias StringKey = ObjectKey

/** The app's version key per package name (Glide's ApplicationVersionSignature cache). */
object VersionSignatures {
    @JvmField
    val cache = ConcurrentHashMap<String, Key>()
}

/** The signature of a drawable: [nightMode] (uiMode's night bits) and the app's version [key]. */
fun ResourceSignature(nightMode: Int, key: Key?): Key = ObjectKey(listOf(nightMode, key))

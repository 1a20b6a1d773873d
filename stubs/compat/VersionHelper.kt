// Stands in for emoji2's DefaultEmojiConfig.DefaultEmojiConfigHelper, under its shrunk name.
package compat

import android.content.pm.PackageManager
import android.content.pm.Signature

open class VersionHelper {
    @Suppress("DEPRECATION")
    open fun getSignatures(packageManager: PackageManager, providerPackage: String): Array<Signature> =
        packageManager.getPackageInfo(providerPackage, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
}

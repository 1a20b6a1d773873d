package com.music.player.mega.page.fragment.home.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The permission a local music scan needs: audio files on API 33+, external storage before. */
object StoragePermission {
    /**
     * A getter, so the choice follows the running OS version: READ_MEDIA_AUDIO from API 33
     * (TIRAMISU), external storage below.
     */
    val name: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    fun isGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
}

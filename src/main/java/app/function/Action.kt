package app.function

import android.widget.RemoteViews

/** What the download notification does with its built views (downloads.BitmapLoader hands them on). */
interface Action : (RemoteViews) -> Unit

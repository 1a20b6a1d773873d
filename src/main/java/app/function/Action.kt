package app.function

import android.widget.RemoteViews

/** What the download notification does with its built views (braleNia.BitmapLoader hands them on). */
interface Action : (RemoteViews) -> Unit

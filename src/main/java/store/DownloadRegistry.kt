package store

import registry.TaskRegistry

/** The registry of started downloads, as the downloads page reaches it. */
object DownloadRegistry {
    /**
     * lazyOf is already initialised: the value is TaskRegistry itself, with no deferred work.
     */
    @JvmStatic
    val lazyInstance: Lazy<TaskRegistry> = lazyOf(TaskRegistry)
}

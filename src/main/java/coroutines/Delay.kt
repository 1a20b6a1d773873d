package coroutines

/** [timing.Delay] under the package the cache trimmer import. */
typealias Delay = timing.Delay

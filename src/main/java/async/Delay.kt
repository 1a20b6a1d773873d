package async

/** [timing.Delay] under the package the live pages import. */
typealias Delay = timing.Delay

// Declares Okio's Source, Sink, buffers, stream source/sink and timeouts under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches): their constructors.
package app.io

import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

interface Source

interface Sink

class SourceBuffer(@JvmField val source: Source)

class SinkBuffer(@JvmField val sink: Sink)

open class Timeout

class SocketTimeout(@JvmField val socket: Socket) : Timeout()

class InputSource private constructor(@JvmField val input: Any, @JvmField val timeout: Timeout) : Source {
    constructor(input: InputStream, timeout: Timeout) : this(input as Any, timeout)
    constructor(timeout: SocketTimeout, source: InputSource) : this(source as Any, timeout)
}

class OutputSink private constructor(@JvmField val output: Any, @JvmField val timeout: Timeout) : Sink {
    constructor(output: OutputStream, timeout: Timeout) : this(output as Any, timeout)
    constructor(timeout: SocketTimeout, sink: OutputSink) : this(sink as Any, timeout)
}

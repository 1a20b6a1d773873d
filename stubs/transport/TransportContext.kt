// Stands in for datatransport's TransportContext (library code merged into app/core/CacheError).
package transport

import datatransport.Priority

class TransportContext(val backendName: String?, val extras: ByteArray?, val priority: Priority?)

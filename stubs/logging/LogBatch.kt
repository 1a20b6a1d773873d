// Stands in for the datatransport cct BatchedLogRequest under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package logging

class LogBatch

// Stand-in for Media3 internals under the names R8 gave them (named only by the library copy ads/bridge/StreamDataLoader,
// which is SingleSampleMediaPeriod.SourceLoadable): the data spec of the load.
package datasource

open class DataListener

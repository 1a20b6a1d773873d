// Stand-in for ExoPlayer internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): AudioBecomingNoisyManager's listener.
package devices

interface DeviceListener

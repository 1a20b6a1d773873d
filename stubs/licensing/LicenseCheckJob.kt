// Stand-in for kotlin-reflect internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): KotlinTypeChecker.TypeConstructorEquality.
package licensing

import panels.SlidingPanelBinding

interface LicenseCheckJob {
    fun areEquivalent(first: SlidingPanelBinding, second: SlidingPanelBinding): Boolean
}

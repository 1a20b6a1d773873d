// Stand-in for unidentified library internals (named only by the library copy ads/bridge/DispatchTask):
package requests

import ads.bridge.ActivityHelper

interface RequestRunner {
    fun execute(request: Any?, clients: ClientSet?, helper: ActivityHelper?)
}

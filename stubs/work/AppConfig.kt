// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): a processor.
package work

import app.core.ResourceHolder

interface AppConfig {
    fun process(helper: ActivityHelper, resources: ResourceHolder)
}

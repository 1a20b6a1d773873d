// Stands in for an ad SDK's item holder (library code merged into app/listener/ClickHandler, default kind): its action.
package linking

class ItemHolder(@JvmField val action: Action) {
    interface Action {
        fun perform()
    }
}

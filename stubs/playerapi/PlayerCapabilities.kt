// Stands in for media3's Player as PlayerControlView sees it (library code merged into app/listener/ClickHandler): isCommandAvailable only.
package playerapi

interface PlayerCapabilities {
    fun isCommandAvailable(command: Int): Boolean
}

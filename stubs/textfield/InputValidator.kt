// Stands in for Material's dropdown end-icon delegate (library code merged into app/listener/ClickHandler): its click only.
package textfield

interface InputValidator {
    fun handleClick()
}

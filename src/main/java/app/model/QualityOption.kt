package app.model

/**
 * A stream link of the player response: its [quality] level (0 = 360p … 4 = 2160p), its url ([primary]) and a
 * second field of the format ([secondary]).
 */
data class QualityOption(val quality: Int, val primary: String, val secondary: String) {
    /** The stream url (the name the metadata sync reads it under). */
    val value: String
        get() = primary
}

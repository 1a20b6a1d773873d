package app.navigation

/** [androidx.navigation.NavDirections] under the name the live page arguments and the main observer import. */
typealias NavArgs = androidx.navigation.NavDirections

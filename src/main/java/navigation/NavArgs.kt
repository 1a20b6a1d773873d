package navigation

/** [androidx.navigation.NavDirections] under the name the album page arguments import. */
typealias NavArgs = androidx.navigation.NavDirections

package navigation

// Navigation's NavHostFragment (its findNavController(fragment)), under the name app.listener.ClickHandler uses.
typealias NavigationHelper = androidx.navigation.fragment.NavHostFragment

package tuple

/** Two strings read together from the web API: a thumbnail pair (small and large url), or an id and its kind. */
data class Tuple(val first: String?, val second: String?)

// Stands in for a Lottie animated value (library code merged into app/core/CacheError, kind 8); no members are used.
package anim

class AnimatedValue

package player

/** Feature flags of the first start (Mega sets flag 0 unless flags are already there); in memory only. */
class FeatureFlags private constructor() {

    private val flags = HashMap<Int, Boolean>()

    /**
     * True once any flag has been set, whatever its value; nothing survives a restart.
     */
    fun isLoaded(): Boolean = flags.isNotEmpty()

    fun setFlag(index: Int, value: Boolean) {
        flags[index] = value
    }

    companion object {
        private val instance = FeatureFlags()

        fun getInstance(): FeatureFlags = instance
    }
}

package ads

/** A slot's remote config: how many ads to keep cached and its waterfall, sorted by priority (highest first). */
data class AdBatch(val count: Int, val entries: List<AdEntry>)

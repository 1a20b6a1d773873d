package ads

/** AdManager's name for an ad scene. */
typealias AdRequestItem = AdPlacement

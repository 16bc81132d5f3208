package detail

/** A detail's summary line and its longer text (HTML), if any. */
data class DetailData(val summary: String, val details: String?)

package app.notice

/** A card's entry as ContentLambda kind 1 shows it: its title, the summary before the unit and period, and HTML details. */
data class NoticeDto(val title: String, val summary: String, val details: String?)

/** The entry's figures: the count as the panel gives it (text) and the date (epoch seconds). */
data class NoticeStats(val countText: String, val date: Long)

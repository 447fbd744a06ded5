package app.book.model2

/**
 * One point of the reading-trend chart: its axis label and its value, as stored in ReadingTrendEntity.
 */
data class ReadingTrend(@JvmField val label: String, @JvmField val value: Int)

package app.util

/** [period] such as "P6M" in months; see String.extractPeriodMonth. */
fun extractPeriodMonth(period: String) = period.extractPeriodMonth()

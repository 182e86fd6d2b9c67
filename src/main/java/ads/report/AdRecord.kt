package ads.report

/** One paid ad event kept in AdDataDb until the server has taken it: revenue in micros, time, status, currency. */
class AdRecord(
    @JvmField val revenue: Long,
    @JvmField val timestamp: Long,
    @JvmField val status: Long,
    @JvmField val currency: String,
    @JvmField val recordId: Long = 0L
)

package app.channel

// kotlinx ChannelResult.Closed: not sent because the channel is closed, with the close cause (null when closed normally).
class ClosedResult(@JvmField val cause: Throwable?) : FailedResult()

package app.channel

// kotlinx ChannelResult.Failed: the element was not sent.
open class FailedResult

package app.channel

// kotlinx's ClosedSendChannelException under the name the message actor throws.
typealias ChannelClosedException = kotlinx.coroutines.channels.ClosedSendChannelException

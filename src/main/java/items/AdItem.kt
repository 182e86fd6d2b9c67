package items

/** The ad placement itself, under the name ConversationCache routes it with. */
typealias AdItem = app.ads.tracking.EncodedJsonCache

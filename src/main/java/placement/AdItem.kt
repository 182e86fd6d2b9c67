package placement

/** An ad placement, under the name these Kotlin files use (see app.ads.model.AdItem). */
typealias AdItem = adcore.AdItem

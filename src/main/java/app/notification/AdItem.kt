package app.notification

/** An ad placement, under the name the screens list them with (see app.ads.model.AdItem). */
typealias AdItem = adcore.AdItem

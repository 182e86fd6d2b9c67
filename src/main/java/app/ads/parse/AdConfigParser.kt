package app.ads.parse

/** The ad placements (adconfig.AdConfigParser) under the name this screen imports. */
typealias AdConfigParser = adconfig.AdConfigParser

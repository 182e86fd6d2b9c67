package app.ads.config

/** The ad placements (adconfig.AdConfigParser) under the name these screens import. */
typealias AdConfigParser = adconfig.AdConfigParser

/*
 * Each factory makes a new AdManager of its format every time it is called, so each pool owns its
 * own manager and no two formats share one.
 */
package cache

import ads.AdCache
import ads.AdManager

// The initializers of ConversationCache's three ad pools: interstitial (inbox), app open (outbox) and native (archive).
object CacheKeys {
    @JvmField
    val inboxFactory: () -> AdCache = { AdManager(AdManager.INTERSTITIAL) }

    @JvmField
    val outboxFactory: () -> AdCache = { AdManager(AdManager.APP_OPEN) }

    @JvmField
    val archiveFactory: () -> AdCache = { AdManager(AdManager.NATIVE) }
}

/*
 * Routes an ad placement to one of three caches, built on first use, by matching its key against a
 * fixed set of known items, then asks that cache to load ads. A load first hands any ad already
 * ready to the caller. The Java entry points cast model items and wrap lambdas before calling the
 * same path. reset blanks the cached values of the known items and empties all three caches.
 */
package app.ads.tracking

import app.functions.UnaryCallback
import coroutines2.Strings
import adconfig.AdConfigParser
import cache.CacheKeys
import items.AdItem
import ads.AdCache

object ConversationCache {
    init {
        Strings.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Synchronized lazies run each cache factory at most once, even if several threads touch a
     * cache first at the same time.
     */
    private val mode = LazyThreadSafetyMode.SYNCHRONIZED
    val inbox = lazy(mode, CacheKeys.inboxFactory)
    val outbox = lazy(mode, CacheKeys.outboxFactory)
    val archive = lazy(mode, CacheKeys.archiveFactory)

    fun flush(item: AdItem) {
        deliver(item, false, true, null)
    }

    /**
     * Keys are compared by equality and the branches are tried in order, so the first match picks
     * the cache. A key that matches none gives null, which deliver reports to its callback as
     * null.
     */
    private fun resolveBucket(item: AdItem, preferInbox: Boolean): AdCache? {
        val key = item.key
        fun check(other: AdItem) = key == other.key

        return when {
            check(EncodedJsonCache.adKeyLazy.value) ||
                    check(AdConfigParser.inboxItem()) ||
                    check(EncodedJsonCache.versionLazy.value) ||
                    check(EncodedJsonCache.idLazy.value) ||
                    check(EncodedJsonCache.sizeLazy.value) ||
                    check(EncodedJsonCache.tagLazy.value) ||
                    check(AdConfigParser.inboxExtraItem()) -> inbox.value

            // Only the shared item depends on the flag: for example, preferInbox true gives the
            // inbox cache and false gives the outbox cache.
            check(AdConfigParser.sharedItem()) -> if (preferInbox) inbox.value else outbox.value

            check(EncodedJsonCache.timeoutLazy.value) ||
                    check(AdConfigParser.archiveItem()) ||
                    check(EncodedJsonCache.urlLazy.value) -> archive.value

            else -> null
        }
    }

    private fun deliver(
        item: AdItem,
        preferInbox: Boolean,
        preload: Boolean,
        onReady: UnaryCallback?
    ) {
        // A disabled item gets a null callback and starts no load.
        if (item.isDisabled()) {
            onReady?.invoke(null)
            return
        }
        val cache = resolveBucket(item, preferInbox)
        if (cache == null) {
            onReady?.invoke(null)
            return
        }

        if (!preload) {
            val ready = cache.peek()
            // Example: with 2 pending and a prefetch of 1, a ready ad goes to the callback and 2
            // are loaded with no callback; with no ready ad, 3 are loaded and the load gets the
            // callback.
            var count = cache.pendingCount() + cache.prefetchCount
            var callback = onReady
            // An ad already at hand goes to the callback now, so one less is loaded and the load gets no callback
            if (ready != null) {
                callback?.invoke(ready)
                count--
                callback = null
            }
            cache.load(count, callback)
        } else {
            // Preloading asks for the full count and never calls back.
            cache.load(cache.pendingCount() + cache.prefetchCount, null)
        }
    }

    fun peek(item: AdItem, preferInbox: Boolean): AdShowTracker? {
        if (item.isDisabled()) return null

        // Only looks at the cache and starts no load.
        return resolveBucket(item, preferInbox)?.peek()
    }

    fun poll(item: AdItem, preferInbox: Boolean, onReady: UnaryCallback?) {
        deliver(item, preferInbox, false, onReady)
    }

    // The names the Java callers use, for any placement: findLoaded = peek, load = poll, release = flush
    @JvmStatic
    fun findLoaded(item: app.ads.model.AdItem, preferInbox: Boolean): AdShowTracker? = peek(item as AdItem, preferInbox)

    /**
     * A model item that is not an items.AdItem makes the cast throw ClassCastException.
     */
    @JvmStatic
    fun load(item: app.ads.model.AdItem, preferInbox: Boolean, onReady: (AdShowTracker?) -> Unit) =
        poll(item as AdItem, preferInbox, object : UnaryCallback {
            override fun invoke(value: Any?): Any? = onReady(value as AdShowTracker?)
        })

    @JvmStatic
    fun release(item: app.ads.model.AdItem) = flush(item as AdItem)

    fun reset() {
        AdConfigParser.sharedItem().cachedValue = ""

        EncodedJsonCache.timeoutLazy.value.cachedValue = ""
        EncodedJsonCache.adKeyLazy.value.cachedValue = ""
        EncodedJsonCache.urlLazy.value.cachedValue = ""
        EncodedJsonCache.idLazy.value.cachedValue = ""
        EncodedJsonCache.tagLazy.value.cachedValue = ""
        EncodedJsonCache.versionLazy.value.cachedValue = ""
        EncodedJsonCache.sizeLazy.value.cachedValue = ""
        AdConfigParser.inboxItem().cachedValue = ""
        AdConfigParser.archiveItem().cachedValue = ""
        AdConfigParser.inboxExtraItem().cachedValue = ""

        // Reading value builds each cache if it has not been built yet, so reset creates all three
        // before clearing them.
        val inboxCache = inbox.value
        inboxCache.cached = null
        inboxCache.ready = false
        val outboxCache = outbox.value
        outboxCache.cached = null
        outboxCache.ready = false
        val archiveCache = archive.value
        archiveCache.cached = null
        archiveCache.ready = false
    }
}

/*
 * A stateless forwarder: both calls pass their arguments straight to ConversationCache, so all
 * caching and pending-load state lives there. load's onReady may receive null when no ad was
 * obtained.
 */
package app.ads.tracking

import placement.AdItem

/** ConversationCache under the name AdViewCallback and AdLoadSuspendLambda use: poll takes an ad that is ready,
 *  load takes one or loads one and hands it to the callback. */
object UploadSession {
    fun poll(item: AdItem, preferInbox: Boolean): AdShowTracker? = ConversationCache.findLoaded(item, preferInbox)

    fun load(item: AdItem, preferInbox: Boolean, onReady: (AdShowTracker?) -> Unit) =
        ConversationCache.load(item, preferInbox, onReady)
}

package ads;

/** A concrete ad pool (an AdManager), under the name AdShowTracker is made with. */
public abstract class AdCacheImpl extends AdCache {
}

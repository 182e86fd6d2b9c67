/*
 * Holds a lock-guarded list of loaded ad trackers and a config that is parsed once, and decides
 * when to start another load. requestAds resolves the config on first use from a Base64 JSON
 * remote setting, reading the object under configKey(); later calls reuse it while configLoaded is
 * true. With a config and currentCount below maxAds, it counts an attempt and launches an
 * UploadSession coroutine on the app scope. A non-null callback replaces pendingCallback, and the
 * replaced one is invoked with null. validCount and nextValidAd both prune invalid trackers while
 * holding the list lock.
 */
package ads;

import callbacks.AdConfigStore;

import parsing.AdConfigParser;

import config.AdConfig;

import android.util.Base64;

import kotlin.coroutines.Continuation;

import encoding.Encodings;

import app.functions.UnaryCallback;

import loading.LoadRequest;

import logging.AdLogger;

import settings.RemoteSettings;

import app.rewardconfig.AppSupport;

import coroutines2.StringDecoder;

import app.ads.tracking.AdShowTracker;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class AdCache {
    /**
     * Set once the config is parsed or its key is found missing; it stays false when the setting
     * is empty or parsing throws, so the next requestAds reads the setting again.
     */
    public boolean configLoaded;
    public AdConfigStore store;
    public AdConfig config;
    /**
     * Holds at most one waiting callback; whenever requestAds replaces it, the old one is first
     * invoked with null.
     */
    public UnaryCallback pendingCallback;
    /**
     * Elements are AdShowTracker instances; every access shown synchronizes on this list itself.
     */
    public final ArrayList cachedAds = new ArrayList();
    public int counter;
    /**
     * Raised by each requestAds call that launches a load; no shown code lowers it.
     */
    public int loadAttempts;

    public abstract Object loadAd(LoadRequest request, Continuation continuation);

    /**
     * Names the object inside the decoded settings JSON that holds this cache's config.
     */
    public abstract String configKey();

    // Drops ads that are no longer valid and returns how many remain.
    public final int validCount() {
        int size;
        synchronized (this.cachedAds) {
            Iterator it = this.cachedAds.iterator();
            while (it.hasNext()) {
                if (!((AdShowTracker) it.next()).isValid()) {
                    it.remove();
                }
            }
            size = this.cachedAds.size();
        }
        return size;
    }

    /**
     * Returns the first valid ad without removing it, dropping invalid ones met before it; for
     * [invalid, valid, invalid] it removes the first, returns the second and leaves the third.
     * Returns null when none is valid.
     */
    public final AdShowTracker nextValidAd() {
        synchronized (this.cachedAds) {
            Iterator it = this.cachedAds.iterator();
            while (it.hasNext()) {
                AdShowTracker ad = (AdShowTracker) it.next();
                if (!ad.isValid()) {
                    it.remove();
                } else {
                    return ad;
                }
            }
            return null;
        }
    }

    // Reads the ad config once from remote settings, then starts a load while fewer ads than the configured maximum are held.
    public final void requestAds(int currentCount, UnaryCallback callback) {
        AdConfig adConfig;
        resolve: {
            if (this.configLoaded) {
                adConfig = this.config;
            } else {
                String encodedConfig = RemoteSettings.getInstance()
                        .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // An empty remote value falls back to a second decoded string before the emptiness
                // test.
                if (encodedConfig.length() == 0) {
                    encodedConfig = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                boolean isEmpty = encodedConfig.length() == 0;
                try {
                    if (isEmpty) {
                        adConfig = null;
                        break resolve;
                    }
                    // Decoding goes Base64 (NO_WRAP) to bytes, then Encodings.DEFAULT to text,
                    // then JSON.
                    byte[] decodedBytes = Base64.decode(encodedConfig, Base64.NO_WRAP);
                    Charset charset = Encodings.DEFAULT;
                    String json = new String(decodedBytes, charset);
                    JSONObject confJsonObj = new JSONObject(json).optJSONObject(configKey());
                    // A missing key still marks the config loaded, so later calls skip the remote
                    // read and report null straight away.
                    if (confJsonObj == null) {
                        this.configLoaded = true;
                        adConfig = null;
                        break resolve;
                    }
                    this.config = AdConfigParser.parse(confJsonObj);
                    this.configLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adConfig = this.config;
            }
        }
        // Without a config no load starts and the callback gets null at once.
        if (adConfig == null) {
            if (callback != null) {
                callback.invoke(null);
            }
            return;
        }
        // At or over capacity, e.g. maxAds 2 and currentCount 2, nothing loads but the callback is
        // still parked as pending.
        if (currentCount >= adConfig.maxAds) {
            if (callback != null) {
                UnaryCallback previous = this.pendingCallback;
                if (previous != null) {
                    previous.invoke(null);
                }
                this.pendingCallback = callback;
            }
            return;
        }
        this.loadAttempts++;
        if (callback != null) {
            UnaryCallback previous = this.pendingCallback;
            if (previous != null) {
                previous.invoke(null);
            }
            this.pendingCallback = callback;
        }
        AdLogger.launch(AppSupport.scope(), null, 0, new UploadSession(adConfig, this, null), 3);
    }

    // The names ConversationCache and AdShowTracker use: peek = nextValidAd, pendingCount and countValid = validCount,
    // prefetchCount = loadAttempts (loads under way), load = requestAds, cached and ready = config and configLoaded
    public final AdShowTracker peek() {
        return nextValidAd();
    }

    public final int pendingCount() {
        return validCount();
    }

    public final int countValid() {
        return validCount();
    }

    public final int getPrefetchCount() {
        return loadAttempts;
    }

    public final void load(int currentCount, UnaryCallback callback) {
        requestAds(currentCount, callback);
    }

    public final AdConfig getCached() {
        return config;
    }

    public final void setCached(AdConfig adConfig) {
        config = adConfig;
    }

    public final boolean getReady() {
        return configLoaded;
    }

    public final void setReady(boolean loaded) {
        configLoaded = loaded;
    }
}

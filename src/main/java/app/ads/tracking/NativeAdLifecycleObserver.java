package app.ads.tracking;

import adcore.AdItem;

import android.view.View;

import androidx.lifecycle.gccD_2;

import app.functions.NullaryCallback;
import app.functions.UnaryCallback;
import app.rewardconfig.AnalyticsHelper;
import app.rewardconfig.AppScopes;
import app.screens.BaseScreenActivity;

import callbacks.DeferredCallback;

import com.renvavik.bliss.view.NativeAdView;

import coroutines.CancellableJob;
import coroutines.CoroutineJob;

import runtime.RuntimeHelpers;

import coroutines2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLifecycleObserver
    implements androidx.lifecycle.BBCgC_2
{
    public AdItem primaryAd;
    public AdItem currentAd;
    public List adList;
    public CoroutineJob loadJob;
    public NativeAdView adView;
    public final BaseScreenActivity adLoader;
    public final boolean keepAlive;
    public final boolean cleanupOnStop;
    public int visibility;

    // Bits 2 and 4 of defaultsMask make the matching flag fall back to false.
    public NativeAdLifecycleObserver(BaseScreenActivity adLoader, boolean keepAlive, boolean cleanupOnStop, int defaultsMask)
    {
        RuntimeHelpers.checkNotNullParameter(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean keep = (defaultsMask & 2) != 0 ? false : keepAlive;
        boolean cleanup = (defaultsMask & 4) != 0 ? false : cleanupOnStop;
        this.adLoader = adLoader;
        this.keepAlive = keep;
        this.cleanupOnStop = cleanup;
        visibility = -1;
    }

    public final void showCurrentAd(NullaryCallback onDone)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (currentAd == null)
        {
            onDone.invoke();
            return;
        }
        int level = AnalyticsHelper.level;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdItem loggedAd = currentAd;
        RuntimeHelpers.checkNotNull(loggedAd);
        AnalyticsHelper.log(null, prefix + ((ConfiguredAd) loggedAd).key);
        AdItem lookupAd = currentAd;
        RuntimeHelpers.checkNotNull(lookupAd);
        AdShowTracker tracker = ConversationCache.findLoaded(lookupAd, false);
        if (tracker == null)
        {
            onDone.invoke();
            return;
        }
        tracker.setFinishCallback(new CallbackInvoker(onDone, 2));
        AdItem shownAd = currentAd;
        RuntimeHelpers.checkNotNull(shownAd);
        tracker.show(shownAd, adLoader);
    }

    public final void setAdView(NativeAdView adView)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.adView = adView;
    }

    public final void setAdList(ArrayList list)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        adList = list;
    }

    public final void setCurrentAd(AdItem adItem)
    {
        RuntimeHelpers.checkNotNullParameter(adItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
        currentAd = adItem;
    }

    public final void loadCurrentAd(UnaryCallback onLoaded)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AdItem adItem = currentAd;
        if (adItem == null)
        {
            onLoaded.invoke(null);
            return;
        }
        AdLoadedCallback callback = new AdLoadedCallback(this, onLoaded, adItem);
        ConversationCache.load(adItem, false, callback);
        if (cleanupOnStop)
        {
            ConversationCache.load(adItem, true, new DeferredCallback(7, this, onLoaded));
        }
    }

    public final void setPrimaryAd(AdItem adItem)
    {
        RuntimeHelpers.checkNotNullParameter(adItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
        primaryAd = adItem;
    }

    public final void destroyAds()
    {
        List list = adList;
        if (list != null)
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            for (AdItem adItem : (List<AdItem>) list)
            {
                ConversationCache.release(adItem);
            }
        }
    }

    @Override
    public final void bCgBbBBg(gccD_2 owner)
    {
        byte[] key = {};
        int gone = 8;
        StringDecoder.decode(key, new byte[]{});
        if (!keepAlive)
        {
            AdItem adItem = currentAd;
            if (adItem != null)
            {
                ConversationCache.release(adItem);
            }
        }
        destroyAds();
        AdItem primary = primaryAd;
        if (primary != null)
        {
            View view = adView;
            if (view != null)
            {
                view.setVisibility(!((ConfiguredAd) primary).isDisabled() ? 0 : gone);
            }
        }
    }

    @Override
    public final void dGDCB8cg8dBgC(gccD_2 owner)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        CancellableJob job = loadJob;
        if (job != null)
        {
            job.cancel(null);
        }
        loadJob = null;
    }

    @Override
    public final void gGbGbDgB9GcDC89(gccD_2 owner)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AdItem primary = primaryAd;
        if (primary != null)
        {
            NativeAdView view = adView;
            if (view != null)
            {
                // Mask 3 leaves context and start mode at their defaults.
                loadJob = RuntimeHelpers.launch(AppScopes.applicationScope(), null, 0,
                        new AdViewUpdateTask(primary, view, this, null), 3);
            }
        }
        if (keepAlive)
        {
            AdItem adItem = currentAd;
            if (adItem != null)
            {
                ConversationCache.release(adItem);
            }
        }
    }

    @Override
    public final void onDestroy(gccD_2 owner) {}

    @Override
    public final void onStart(gccD_2 owner) {}

    @Override
    public final void onStop(gccD_2 owner) {}
}

/*
 * Ties a screen's ads to its Android lifecycle. It holds a primary ad shown in a NativeAdView, a
 * current ad used as the screen's interstitial, and a list of extra ads to release, and nothing is
 * shown or loaded until the setters fill these fields. The action methods run an action after
 * showing the current ad, and the request methods load that ad through ConversationCache. On
 * create the extra ads are released and the native view's visibility follows the primary ad. A
 * resume with both the primary ad and the view set launches a coroutine that loads the ad into the
 * view, and a pause cancels that job.
 */
package app.ads.tracking;

import adcore.AdItem;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.functions.NullaryCallback;
import app.functions.UnaryCallback;
import app.rewardconfig.AnalyticsHelper;
import app.rewardconfig.AppScopes;
import app.screens.BaseScreenActivity;

import callbacks.DeferredCallback;

import com.renvavik.bliss.view.NativeAdView;

import kotlinx.coroutines.Job;

import runtime.RuntimeHelpers;

import coroutines2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLifecycleObserver
    implements androidx.lifecycle.DefaultLifecycleObserver
{
    /**
     * Passed with adView to the load coroutine started on resume; its disabled state also sets the
     * view's visibility on create.
     */
    public AdItem primaryAd;
    /**
     * The ad shown before an action runs; while it is null, every action runs at once and every
     * load reports null.
     */
    public AdItem currentAd;
    public List adList;
    /**
     * The coroutine started by onResume; onPause cancels it and clears the field.
     */
    public Job loadJob;
    public NativeAdView adView;
    public final BaseScreenActivity hostActivity;
    /**
     * When false, onCreate releases currentAd; when true, onResume releases it instead.
     */
    public final boolean keepAlive;
    /**
     * When true, loadCurrentAd issues a second load of currentAd with the flag set to true.
     */
    public final boolean cleanupOnStop;
    public int loadResult;
    // The screen, under the name the back-press interstitial is shown on
    public final BaseScreenActivity screen;

    // Bits 2 and 4 of defaultsMask make the matching flag fall back to false.
    public NativeAdLifecycleObserver(BaseScreenActivity activity, boolean keepAlive, boolean cleanupOnStop, int defaultsMask)
    {
        RuntimeHelpers.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean keep = (defaultsMask & 2) != 0 ? false : keepAlive;
        boolean cleanup = (defaultsMask & 4) != 0 ? false : cleanupOnStop;
        this.hostActivity = activity;
        this.screen = activity;
        this.keepAlive = keep;
        this.cleanupOnStop = cleanup;
        loadResult = -1;
    }

    public NativeAdLifecycleObserver(BaseScreenActivity activity)
    {
        // Mask 6 sets both bits, so this constructor leaves keepAlive and cleanupOnStop false.
        this(activity, false, false, 6);
    }

    public final BaseScreenActivity getHostActivity()
    {
        return hostActivity;
    }

    // The names the screens run an action behind the screen's interstitial with
    public final void runAction(NullaryCallback action)
    {
        showCurrentAd(action);
    }

    public final void execute(NullaryCallback action)
    {
        showCurrentAd(action);
    }

    public final void post(NullaryCallback action)
    {
        showCurrentAd(action);
    }

    public final void runAfterInterstitial(NullaryCallback action)
    {
        showCurrentAd(action);
    }

    public final void enqueue(NullaryCallback action)
    {
        showCurrentAd(action);
    }

    // The names the screens ask for the current ad with
    public final void requestAd(kotlin.jvm.functions.Function1 onLoaded)
    {
        // Wraps the Kotlin function so that it fits loadCurrentAd's UnaryCallback parameter,
        // returning its result unchanged.
        loadCurrentAd(new UnaryCallback() {
            @Override
            public Object invoke(Object tracker)
            {
                return onLoaded.invoke(tracker);
            }
        });
    }

    public final void register(UnaryCallback onLoaded)
    {
        loadCurrentAd(onLoaded);
    }

    public final void showCurrentAd(NullaryCallback onDone)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (currentAd == null)
        {
            onDone.invoke();
            return;
        }
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdItem loggedAd = currentAd;
        RuntimeHelpers.checkNotNull(loggedAd);
        // currentAd is cast to ConfiguredAd for its key, so any other AdItem type throws
        // ClassCastException here.
        AnalyticsHelper.log(null, prefix + ((ConfiguredAd) loggedAd).key);
        AdItem lookupAd = currentAd;
        RuntimeHelpers.checkNotNull(lookupAd);
        AdShowTracker tracker = ConversationCache.findLoaded(lookupAd, false);
        // When no tracker is found under the false flag, the action still runs, just without an
        // ad.
        if (tracker == null)
        {
            onDone.invoke();
            return;
        }
        // onDone is not run on this path; it goes to the tracker, wrapped in a CallbackInvoker of
        // kind 2, before show is called.
        tracker.setFinishCallback(new CallbackInvoker(onDone, 2));
        AdItem shownAd = currentAd;
        RuntimeHelpers.checkNotNull(shownAd);
        tracker.show(shownAd, hostActivity);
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
        // The lambda adapts onLoaded to the Unit-returning function that AdViewCallback expects,
        // passing the tracker through.
        AdViewCallback callback = new AdViewCallback(this, tracker -> { onLoaded.invoke(tracker); return kotlin.Unit.INSTANCE; }, adItem);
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
            // Because the cast is unchecked, a list element that is not an AdItem throws
            // ClassCastException when the loop reaches it.
            for (AdItem adItem : (List<AdItem>) list)
            {
                ConversationCache.release(adItem);
            }
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner)
    {
        byte[] key = {};
        StringDecoder.decode(key, new byte[]{});
        // Without keepAlive, currentAd is released on create, ahead of the list ads.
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
                // A disabled primary ad hides the view with GONE, so it takes no layout space;
                // otherwise the view is shown.
                view.setVisibility(!((ConfiguredAd) primary).isDisabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Job job = loadJob;
        if (job != null)
        {
            job.cancel(null);
        }
        // Cleared even when already null, so a later resume starts with no job.
        loadJob = null;
    }

    @Override
    public final void onResume(LifecycleOwner owner)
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
                        new AdLoadSuspendLambda(primary, view, this), 3);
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

    /**
     * Destroy, start and stop need no work, because release and cancellation happen on create,
     * pause and resume.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {}

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}
}

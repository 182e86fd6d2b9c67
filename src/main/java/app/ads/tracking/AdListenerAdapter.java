/*
 * Bridges the ads SDK's AdListener callbacks to one of three holder types, chosen by kind: 1
 * forwards to a NativeBannerHolder, 2 to an InterstitialHolder, and any other value to a
 * BannerAdHolder. Each callback first runs the base AdListener behaviour, then calls the method of
 * the same name on the holder's listener. A load failure also detaches the slot's AdView from its
 * container before the error code and message are passed on. target must be of the type that kind
 * selects, or the first callback to arrive throws ClassCastException.
 */
package app.ads.tracking;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import banner.BannerAdHolder;
import banner.BannerAdSlot;
import interstitial.InterstitialAdSlot;
import interstitial.InterstitialHolder;
import nativebanner.BannerHolder;
import nativebanner.NativeBannerHolder;

public final class AdListenerAdapter extends AdListener
{
    /**
     * Picks the holder type target is cast to: 1 native banner, 2 interstitial, any other value
     * banner; being final, it stays fixed for the adapter's lifetime.
     */
    public final int kind;
    /**
     * Held as Object so that one adapter class serves all three holders; its listener field is
     * what every callback reaches.
     */
    public final Object target;

    public AdListenerAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClicked()
    {
        Object target = this.target;
        switch (kind)
        {
        // Every case runs the base AdListener method before forwarding, so the SDK's default
        // handling comes before the app listener.
        case 1:
            super.onAdClicked();
            ((NativeBannerHolder) target).listener.onAdClicked();
            return;

        case 2:
            super.onAdClicked();
            ((InterstitialHolder) target).listener.onAdClicked();
            return;

        default:
            super.onAdClicked();
            ((BannerAdHolder) target).listener.onAdClicked();
            return;
        }
    }

    @Override
    public final void onAdClosed()
    {
        Object target = this.target;
        switch (kind)
        {
        case 1:
            // Closing does not detach the AdView; only a load failure removes it from the
            // container.
            super.onAdClosed();
            ((NativeBannerHolder) target).listener.onAdClosed();
            return;

        case 2:
            super.onAdClosed();
            ((InterstitialHolder) target).listener.onAdClosed();
            return;

        default:
            super.onAdClosed();
            ((BannerAdHolder) target).listener.onAdClosed();
            return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error)
    {
        Object target = this.target;
        switch (kind)
        {
        case 1:
            {
                super.onAdFailedToLoad(error);
                NativeBannerHolder holder = (NativeBannerHolder) target;
                // slot is read without a null check, so a holder must have its slot set before a
                // load can fail.
                BannerHolder slot = holder.slot;
                ViewGroup container = slot.container;
                // Take the failed banner out of its container before reporting.
                if (container != null)
                {
                    AdView adView = slot.adView;
                    if (adView != null)
                    {
                        container.removeView(adView);
                    }
                }
                // Only the code and message reach the listener; the LoadAdError object itself is
                // not passed on.
                int code = error.getCode();
                String message = error.getMessage();
                holder.listener.onAdFailedToLoad(code, message);
                return;
            }

        case 2:
            {
                super.onAdFailedToLoad(error);
                InterstitialHolder holder = (InterstitialHolder) target;
                InterstitialAdSlot slot = holder.slot;
                ViewGroup container = slot.container;
                // A slot with no container or no AdView skips the removal, but the failure is
                // still reported below.
                if (container != null)
                {
                    AdView adView = slot.adView;
                    if (adView != null)
                    {
                        container.removeView(adView);
                    }
                }
                int code = error.getCode();
                String message = error.getMessage();
                holder.listener.onAdFailedToLoad(code, message);
                return;
            }

        default:
            {
                super.onAdFailedToLoad(error);
                // Reached for every kind other than 1 and 2, so an unexpected kind with a
                // non-banner target throws ClassCastException here.
                BannerAdHolder holder = (BannerAdHolder) target;
                BannerAdSlot slot = holder.slot;
                ViewGroup container = slot.container;
                if (container != null)
                {
                    AdView adView = slot.adView;
                    if (adView != null)
                    {
                        container.removeView(adView);
                    }
                }
                int code = error.getCode();
                String message = error.getMessage();
                holder.listener.onAdFailedToLoad(code, message);
                return;
            }
        }
    }

    @Override
    public final void onAdImpression()
    {
        Object target = this.target;
        switch (kind)
        {
        case 1:
            // Like clicks, closes, loads and opens, an impression carries no payload and is
            // forwarded as is.
            super.onAdImpression();
            ((NativeBannerHolder) target).listener.onAdImpression();
            return;

        case 2:
            super.onAdImpression();
            ((InterstitialHolder) target).listener.onAdImpression();
            return;

        default:
            super.onAdImpression();
            ((BannerAdHolder) target).listener.onAdImpression();
            return;
        }
    }

    @Override
    public final void onAdLoaded()
    {
        Object target = this.target;
        switch (kind)
        {
        case 1:
            super.onAdLoaded();
            ((NativeBannerHolder) target).listener.onAdLoaded();
            return;

        case 2:
            super.onAdLoaded();
            ((InterstitialHolder) target).listener.onAdLoaded();
            return;

        default:
            super.onAdLoaded();
            ((BannerAdHolder) target).listener.onAdLoaded();
            return;
        }
    }

    @Override
    public final void onAdOpened()
    {
        Object target = this.target;
        switch (kind)
        {
        case 1:
            super.onAdOpened();
            ((NativeBannerHolder) target).listener.onAdOpened();
            return;

        case 2:
            super.onAdOpened();
            ((InterstitialHolder) target).listener.onAdOpened();
            return;

        default:
            super.onAdOpened();
            ((BannerAdHolder) target).listener.onAdOpened();
            return;
        }
    }
}

/*
 * Routes clicks on the home screen's controls to actions on the hosting activity, choosing the
 * action from an index fixed at construction. Each case checks the fragment, reaches its activity
 * cast to HomeActivity, and hands the activity's lifecycle observer a HomeCommand tagged with the
 * index plus two; indexes 0 to 5 then log one analytics event. Index 0 first checks whether
 * PlaybackController has a current audio item and, when it does not, shows an OptionDialog
 * carrying a command tagged 1 instead. Any other index falls to the default, which sends tag 8 and
 * logs nothing.
 */
package app.ui;

import app.playmode.ui.OptionDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melody.player.offline.R;
import com.renvavik.bliss.activity.HomeActivity;
import com.renvavik.bliss.fragment.HomeFragment;

import coroutines2.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import app.playback.PlaybackController;
import app.rewardconfig.AnalyticsHelper;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values outside 0 to 5, including negatives, take the
     * default branch.
     */
    public final int index;
    /**
     * Fragment whose context and activity each branch uses; it must be attached when a click
     * arrives, since requireContext and requireActivity throw otherwise.
     */
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        // Example: index 3 reaches case 3 and sends HomeCommand(fragment, 5); index 9 reaches the
        // default and sends tag 8.
        switch (this.index) {
            case 0: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                // Throws if the listener was built with a null fragment, before any action runs.
                Intrinsics.checkNotNullParameter(homeFragment, StringDecoder.decode(data, key));
                // Nothing to play: show a dialog instead of opening the player
                if (PlaybackController.getViewModel().getCurrentAudio() == null) {
                    Context context = homeFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[0], new byte[0]));
                    // The dialog is handed the command tagged 1 instead of the activity; nothing
                    // is passed to the lifecycle observer on this path.
                    new OptionDialog(R.string.no_audio_available_play, context, new HomeCommand(homeFragment, 1)).show();
                } else {
                    // The cast needs the fragment to be hosted by HomeActivity; any other host
                    // makes it throw ClassCastException.
                    FragmentActivity activity = homeFragment.requireActivity();
                    Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                    ((HomeActivity) activity).getLifecycleObserver().runAction(new HomeCommand(homeFragment, 2));
                }
                // The event is logged after either branch, so it records the click whether or not
                // audio was available.
                String eventName = StringDecoder.decode(new byte[0], new byte[0]);
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                // Runs only after the action call returns, so an exception from requireActivity,
                // the cast or runAction leaves the click unlogged.
                AnalyticsHelper.logEvent(bundle, eventName);
                return;
            }
            case 1: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(homeFragment, StringDecoder.decode(data, key));
                FragmentActivity activity = homeFragment.requireActivity();
                Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                ((HomeActivity) activity).getLifecycleObserver().runAction(new HomeCommand(homeFragment, 3));
                String eventName = StringDecoder.decode(new byte[0], new byte[0]);
                Bundle bundle = new Bundle();
                // The bundle holds a single string entry; its key and value are decoded in place
                // on each click.
                bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                AnalyticsHelper.logEvent(bundle, eventName);
                return;
            }
            case 2: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(homeFragment, StringDecoder.decode(data, key));
                FragmentActivity activity = homeFragment.requireActivity();
                Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                ((HomeActivity) activity).getLifecycleObserver().runAction(new HomeCommand(homeFragment, 4));
                String eventName = StringDecoder.decode(new byte[0], new byte[0]);
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                AnalyticsHelper.logEvent(bundle, eventName);
                return;
            }
            case 3: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(homeFragment, StringDecoder.decode(data, key));
                FragmentActivity activity = homeFragment.requireActivity();
                Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                ((HomeActivity) activity).getLifecycleObserver().runAction(new HomeCommand(homeFragment, 5));
                String eventName = StringDecoder.decode(new byte[0], new byte[0]);
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                AnalyticsHelper.logEvent(bundle, eventName);
                return;
            }
            case 4: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(homeFragment, StringDecoder.decode(data, key));
                FragmentActivity activity = homeFragment.requireActivity();
                Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                ((HomeActivity) activity).getLifecycleObserver().runAction(new HomeCommand(homeFragment, 6));
                String eventName = StringDecoder.decode(new byte[0], new byte[0]);
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                AnalyticsHelper.logEvent(bundle, eventName);
                return;
            }
            case 5: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(homeFragment, StringDecoder.decode(data, key));
                FragmentActivity activity = homeFragment.requireActivity();
                Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                ((HomeActivity) activity).getLifecycleObserver().runAction(new HomeCommand(homeFragment, 7));
                String eventName = StringDecoder.decode(new byte[0], new byte[0]);
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                AnalyticsHelper.logEvent(bundle, eventName);
                return;
            }
            // Catch-all for every index other than 0 to 5; it sends tag 8 and, unlike the cases
            // above, logs no analytics event.
            default: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(homeFragment, StringDecoder.decode(data, key));
                FragmentActivity activity = homeFragment.requireActivity();
                Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                ((HomeActivity) activity).getLifecycleObserver().runAction(new HomeCommand(homeFragment, 8));
                return;
            }
        }
    }
}

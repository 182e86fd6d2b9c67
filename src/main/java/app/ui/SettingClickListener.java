/*
 * Handles clicks on the settings screen by index: 0 hands a DispatchLambda tagged 13 to
 * HomeActivity's lifecycle observer, 1 shows an OptionDialog built from the fragment's context,
 * and any other index starts an activity from an intent whose action and data URI are decoded
 * strings.
 */
package app.ui;

import app.playmode.ui.OptionDialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvavik.bliss.activity.HomeActivity;
import com.renvavik.bliss.fragment.SettingFragment;

import coroutines2.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.DispatchLambda;

public final class SettingClickListener implements View.OnClickListener {
    public final int index;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kept as the Fragment supertype; only requireActivity, requireContext and startActivity
        // are needed here.
        Fragment fragment = this.fragment;

        switch (this.index) {
            case 0: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(data, key));
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNull(activity, StringDecoder.decode(new byte[0], new byte[0]));
                ((HomeActivity) activity).getLifecycleObserver().runAction(new DispatchLambda(fragment, 13));
                return;
            }
            case 1: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(data, key));
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[0], new byte[0]));
                // Only this branch uses the single-argument OptionDialog constructor, with no
                // message resource or command.
                new OptionDialog(context).show();
                return;
            }
            default: {
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(data, key));
                try {
                    String action = StringDecoder.decode(new byte[0], new byte[0]);
                    byte[] uriData = new byte[0];
                    byte[] uriKey = new byte[0];
                    Intent intent = new Intent(action);
                    // FLAG_ACTIVITY_NEW_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(StringDecoder.decode(uriData, uriKey)));
                    fragment.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}

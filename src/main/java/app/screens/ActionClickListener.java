/*
 * One click listener serves several screens: the int action picks a branch in onClick, which casts
 * target and payload to the types that branch expects and acts on them. Branches either hand work
 * to another object (a lifecycle observer, an adapter callback, a coroutine scope), show a dialog,
 * or start an external activity. Several branches then log an analytics event. The pair of target
 * and payload must match the action, because a mismatch fails the cast when the view is clicked.
 */
package app.screens;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import coroutines2.Strings;
import events.EventLogger;
import android.widget.Toast;

import app.bliss.actions.ActionRunner;
import app.functions.BinaryCallback;
import app.functions.UnaryCallback;
import app.music.library.AudioAdapter;
import app.music.library.LanguageAdapter;
import app.music.library.MusicLibraryAction;
import app.music.library.MusicLibraryAdapter;
import app.playmode.ui.ContentDialog;
import app.playmode.ui.OptionDialog;
import app.playmode.ui.SongCacheTask;
import app.playmode.ui.SongMoreDialog;
import app.rewardconfig.AnalyticsHelper;
import app.rewardconfig.AppSupport;
import app.rewardconfig.LanguageOption;
import app.transfer.ExtendedTransferRecord;
import app.transfer.TransferRecord;
import app.ui.binding.HomeScreenBinding;
import app.ui.binding.SettingsViewHolder;
import com.melody.player.offline.R;
import com.renvavik.bliss.activity.SelectLanguageActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: values 0 to 6 have their own cases, and every other value runs the default
     * branch.
     */
    public final int action;
    /**
     * Its type depends on action; for example it is a SelectLanguageActivity for 0, an
     * AudioAdapter for 2 and an OptionDialog for the default branch.
     */
    public final Object target;
    /**
     * The second object a branch needs; its expected type also varies with action, so target and
     * payload are not interchangeable.
     */
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        boolean visible;
        int i = this.action;
        boolean hasText = false;
        Object payload = this.payload;
        Object target = this.target;
        // Each case returns on its own; none falls through to the next.
        switch (i) {
            case 0: {
                SelectLanguageActivity selectLanguageActivity = (SelectLanguageActivity) target;
                LanguageAdapter languageAdapter = (LanguageAdapter) payload;
                EventLogger.AdLogger.checkNotNull(selectLanguageActivity, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(languageAdapter, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Hands an ActionRunner built with code 5, the adapter and the activity to the
                // activity's lifecycle observer, then logs the event after the handoff.
                selectLanguageActivity.getLifecycleObserver().execute(new ActionRunner(5, languageAdapter, selectLanguageActivity));
                AnalyticsHelper.logEvent(null, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            case 1: {
                MusicLibraryAdapter musicLibraryAdapter = (MusicLibraryAdapter) target;
                TransferRecord transferRecord = (TransferRecord) payload;
                EventLogger.AdLogger.checkNotNull(musicLibraryAdapter, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(transferRecord, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((UnaryCallback) musicLibraryAdapter.callback).invoke(transferRecord);
                AnalyticsHelper.logEvent(null, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            case 2: {
                AudioAdapter audioAdapter = (AudioAdapter) target;
                ExtendedTransferRecord extendedTransferRecord = (ExtendedTransferRecord) payload;
                EventLogger.AdLogger.checkNotNull(audioAdapter, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(extendedTransferRecord, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The adapter's showDelete flag decides the dialog: true asks for delete
                // confirmation, false opens the per-song menu.
                boolean showDelete = audioAdapter.showDelete;
                Context context = audioAdapter.context;
                if (showDelete) {
                    // The delete itself is not done here; the ActionRunner with code 7 is given to
                    // the dialog as its action, so it runs only through the dialog.
                    new OptionDialog(R.string.delete_audio_desc, context, new ActionRunner(7, audioAdapter, extendedTransferRecord)).show();
                    return;
                } else {
                    new SongMoreDialog(context, extendedTransferRecord, audioAdapter.ownerId).show();
                    return;
                }
            }
            case 3: {
                LanguageAdapter languageAdapter2 = (LanguageAdapter) payload;
                LanguageOption languageOption = (LanguageOption) target;
                EventLogger.AdLogger.checkNotNull(languageAdapter2, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(languageOption, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Storing the chosen code before notifyDataSetChanged lets every row rebind
                // against the new selection, so the old highlight clears.
                languageAdapter2.selectedCode = languageOption.code;
                languageAdapter2.notifyDataSetChanged();
                // The callback runs last, after the adapter state already shows the new selection.
                languageAdapter2.callback.invoke();
                return;
            }
            case 4: {
                TransferRecord transferRecord2 = (TransferRecord) target;
                MusicLibraryAdapter musicLibraryAdapter2 = (MusicLibraryAdapter) payload;
                EventLogger.AdLogger.checkNotNull(transferRecord2, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(musicLibraryAdapter2, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String expectedName = Strings.StringDecoder.decode(new byte[]{}, new byte[]{});
                // A record whose name equals the decoded string opens a ContentDialog instead of
                // going to the callback.
                if (EventLogger.AdLogger.areEqual(transferRecord2.name, expectedName)) {
                    MusicLibraryAction musicLibraryAction = new MusicLibraryAction(musicLibraryAdapter2, 0);
                    Context context2 = musicLibraryAdapter2.context;
                    new ContentDialog(context2, musicLibraryAction).show();
                    return;
                }
                ((BinaryCallback) musicLibraryAdapter2.callback).invoke(transferRecord2, Boolean.FALSE);
                return;
            }
            case 5: {
                MusicLibraryAdapter musicLibraryAdapter3 = (MusicLibraryAdapter) target;
                TransferRecord transferRecord3 = (TransferRecord) payload;
                EventLogger.AdLogger.checkNotNull(musicLibraryAdapter3, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(transferRecord3, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((UnaryCallback) musicLibraryAdapter3.callback).invoke(transferRecord3);
                AnalyticsHelper.logEvent(null, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            case 6: {
                SettingsViewHolder settingsViewHolder = (SettingsViewHolder) target;
                ContentDialog contentDialog = (ContentDialog) payload;
                EventLogger.AdLogger.checkNotNull(settingsViewHolder, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(contentDialog, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String text = settingsViewHolder.input.getText().toString();
                // hasText starts false, so empty input skips the launch below and the click does
                // nothing.
                if (text.length() != 0) {
                    hasText = true;
                }
                if (hasText) {
                    // The SongCacheTask runs on the scope from AppSupport with the typed text and
                    // the dialog, so the click handler returns without waiting for it.
                    EventLogger.AdLogger.launch(AppSupport.getScope(), null, 0, new SongCacheTask(text, contentDialog, null), 3);
                    return;
                }
                return;
            }
            default: {
                Dialog dialog = (OptionDialog) target;
                HomeScreenBinding homeScreenBinding = (HomeScreenBinding) payload;
                EventLogger.AdLogger.checkNotNull(dialog, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventLogger.AdLogger.checkNotNull(homeScreenBinding, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The dialog is dismissed before any check, so it closes whether a toast or an
                // activity follows.
                dialog.dismiss();
                View contentLayout = homeScreenBinding.contentLayout;
                EventLogger.AdLogger.checkNotNullValue(contentLayout, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A visible content layout only shows the feedback_tip toast and stops; the
                // activity launch runs only when the layout is hidden or gone.
                if (contentLayout.getVisibility() == View.VISIBLE) {
                    visible = true;
                } else {
                    visible = false;
                }
                if (visible) {
                    Toast.makeText(dialog.getContext(), R.string.feedback_tip, Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The URI is a decoded prefix followed by this app's package name, taken from
                    // the dialog's context.
                    Uri uri = Uri.parse(Strings.StringDecoder.decode(new byte[]{}, new byte[]{}) + dialog.getContext().getPackageName());
                    String intentAction = Strings.StringDecoder.decode(new byte[]{}, new byte[]{});
                    Intent intent = new Intent(intentAction, uri);
                    // Restricting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that package cannot handle it, which sends
                    // control to the catch below.
                    intent.setPackage(Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // NEW_TASK is added because the dialog's context is not necessarily an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialog.getContext().startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Fall back to opening the page without a target package
                    Uri fallbackUri = Uri.parse(Strings.StringDecoder.decode(new byte[]{}, new byte[]{}) + dialog.getContext().getPackageName());
                    String fallbackAction = Strings.StringDecoder.decode(new byte[]{}, new byte[]{});
                    Intent intent2 = new Intent(fallbackAction, fallbackUri);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialog.getContext().startActivity(intent2);
                    return;
                }
            }
        }
    }

    /**
     * Shortcut for action 3. The adapter goes into payload and the option into target, which is
     * the reverse of the argument order.
     */
    public ActionClickListener(LanguageAdapter languageAdapter, LanguageOption languageOption) {
        this.action = 3;
        this.payload = languageAdapter;
        this.target = languageOption;
    }
}

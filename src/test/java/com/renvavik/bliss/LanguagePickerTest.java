/*
 * Robolectric tests drive the language picker from two entry points: an intent with an int extra,
 * the splash path, and a plain intent, the settings path. They check what each path shows and what
 * the confirm and back views do. Every test starts from empty preferences and puts the JVM default
 * locale back afterwards, since a confirmed pick changes Locale.getDefault for the whole process.
 * Helpers open the screen, fetch its LanguageAdapter and pick a row by calling the listener a
 * bound row would use. The assertions then read the stored code, the application's configuration
 * locale, broadcasts and started activities through Robolectric's shadows.
 */
package com.renvavik.bliss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.music.library.LanguageAdapter;
import app.rewardconfig.LanguageOption;
import app.rewardconfig.PrefsStore;
import app.screens.ActionClickListener;

import com.melody.player.offline.R;
import com.renvavik.bliss.activity.HomeActivity;
import com.renvavik.bliss.activity.SelectLanguageActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The language picker. Its rows inflate through AppSupport.getLayoutInflater, which asks getSystemService
 * for a hidden name: the list's first layout stops there (NullPointerException), so no row view exists. One test
 * asserts that stop; the others open the screen up to that layout, pick through the click listener that
 * onBindViewHolder gives a row, and press the real confirm view. The language code and the first-run flag are kept
 * under the same hidden key ("").
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {
    /**
     * Robolectric's application for the running test; the shadow calls below read its recorded
     * broadcasts and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit builds the instance for a test, before that test changes the default, so
     * restoreLocale can put it back.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void freshInstall() {
        // With the store cleared every test begins like a first install: no code is stored, which
        // is why getLanguageCode is still null at the end of the back-button test.
        PrefsStore.getPrefs().clear();
    }

    @After
    public void restoreLocale() {
        // A confirmed pick sets Locale.getDefault; without this reset a later test would begin in
        // the language an earlier one picked.
        Locale.setDefault(startLocale);
    }

    private Intent fromSplash() {
        // With this int extra the screen keeps the back view GONE; with no extra, as the settings
        // tests open it, the back view is VISIBLE.
        return new Intent(app, SelectLanguageActivity.class).putExtra("", 2); // int extra 2, hidden extra name
    }

    /** Opens the screen up to its first layout, where the stop below comes; the list has no rows yet. */
    private static SelectLanguageActivity open(Intent intent) {
        // Unlike setup(), this chain skips postCreate and visible, so the window is never laid out
        // and the row inflation that throws in the first test is not reached.
        return Robolectric.buildActivity(SelectLanguageActivity.class, intent).create().start().resume().get();
    }

    private static LanguageAdapter adapter(SelectLanguageActivity screen) {
        // Read from the RecyclerView rather than the activity, and cast so the tests can reach the
        // adapter's languages list and selectedCode.
        return (LanguageAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Picks a row as its own click listener (set in onBindViewHolder) does. */
    private static void pick(LanguageAdapter adapter, String code) {
        // Every option is scanned, so a duplicate code would fire its listener twice and an
        // unknown code fires none; the view argument is null because no row view exists.
        for (Object row : adapter.languages) {
            if (((LanguageOption) row).code.equals(code)) {
                new ActionClickListener(adapter, (LanguageOption) row).onClick(null);
            }
        }
    }

    private Locale appLocale() {
        // The first locale of the application's configuration, the one a confirmed change is
        // expected to replace.
        return app.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void fromTheSplashTheListStopsAtItsFirstLayout() {
        ActivityController<SelectLanguageActivity> controller =
                Robolectric.buildActivity(SelectLanguageActivity.class, fromSplash());
        // setup() runs on into the first layout; assertThrows catches the NullPointerException so
        // the rest of the test can inspect the half-built screen.
        NullPointerException stop = assertThrows(NullPointerException.class, controller::setup);
        // The top stack frame ties the exception to getLayoutInflater, so a NullPointerException
        // raised anywhere else fails the test.
        assertEquals("getLayoutInflater", stop.getStackTrace()[0].getMethodName());

        SelectLanguageActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // No row view was made, yet the adapter already holds its six options.
        assertEquals(0, list.getChildCount());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("", ((LanguageAdapter) list.getAdapter()).selectedCode);
        // From the splash, both the back view and the confirm view stay hidden until something is
        // picked.
        assertEquals(View.GONE, screen.findViewById(R.id.back_image).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sure_image).getVisibility());
    }

    @Test
    public void pickingAnotherLanguageFromTheSplashStoresAndAppliesItThenOpensHome() {
        SelectLanguageActivity screen = open(fromSplash());
        LanguageAdapter adapter = adapter(screen);
        View confirm = screen.findViewById(R.id.sure_image);
        // A code different from the current locale is chosen so that confirming is a real change:
        // on a French locale German is picked, on any other locale French.
        String code = "fr".equals(appLocale().getLanguage()) ? "de" : "fr";

        pick(adapter, code);
        assertEquals(code, adapter.selectedCode);
        // A pick alone only shows the confirm view; storing and applying wait for the click below.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();

        assertEquals(code, PrefsStore.INSTANCE.getLanguageCode());
        assertEquals(code, appLocale().getLanguage());
        assertEquals(code, Locale.getDefault().getLanguage());
        // The broadcast has to carry both the expected action and this app's package as its
        // target; an action match alone is not enough.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(
                told -> "".equals(told.getAction()) && app.getPackageName().equals(told.getPackage())));
        // getNextStartedActivity takes the intent off Robolectric's list. Home is started on the
        // splash path; the same-language settings test expects no activity at all.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // a new start, from Settings (no extra): the stored language is the marked one, and the screen's own locale
        SelectLanguageActivity again = open(new Intent(app, SelectLanguageActivity.class));
        // The reopened screen marks the stored code, so the pick survives outside the first
        // activity.
        assertEquals(code, adapter(again).selectedCode);
        assertEquals(View.VISIBLE, again.findViewById(R.id.back_image).getVisibility());
        // The reopened screen's own resources carry the locale, not just the application's.
        assertEquals(code, again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void confirmingTheCurrentLanguageKeepsTheStoredCodeAndLocale() {
        // Stored before the screen opens, so creating the screen reads "es"; the assertion on
        // Locale.getDefault below shows that opening alone already applies it.
        PrefsStore.INSTANCE.setLanguageCode("es");
        SelectLanguageActivity screen = open(new Intent(app, SelectLanguageActivity.class));
        LanguageAdapter adapter = adapter(screen);
        // Taken after opening, so it covers whatever the screen applied when it was created.
        Locale before = appLocale();
        assertEquals("es", adapter.selectedCode);
        assertEquals("es", Locale.getDefault().getLanguage());

        pick(adapter, "es");
        screen.findViewById(R.id.sure_image).performClick();

        assertEquals("es", PrefsStore.INSTANCE.getLanguageCode());
        assertEquals("es", Locale.getDefault().getLanguage());
        // Confirming the code that is already current leaves the application's configuration
        // locale as it was.
        assertEquals(before, appLocale());
        // From settings no next screen is started; the picker only finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backImageFromSettingsLeavesTheScreen() {
        SelectLanguageActivity screen = open(new Intent(app, SelectLanguageActivity.class));
        View back = screen.findViewById(R.id.back_image);
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();

        assertTrue(screen.isFinishing());
        // Back leaves the screen without storing anything, so the freshly cleared store still has
        // no code.
        assertNull(PrefsStore.INSTANCE.getLanguageCode());
    }
}

/*
 * Boots the app under Robolectric and finds its launcher the way the system does, from the package
 * manager's launch intent, then builds that activity with the same intent. It prints the visible
 * view tree, runs twenty seconds of simulated main-looper time so any delayed hand-off fires, and
 * reads the next start that the shadow application recorded.
 */
package com.renvavik.bliss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvavik.bliss.activity.InputActivity;
import com.renvavik.bliss.activity.SelectLanguageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the Application from the manifest, then its launcher activity. Prints what the
 * launcher screen shows and which activity the app goes to next (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherGoesOnToTheNextScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("a launcher activity in the manifest", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup() runs create, start and resume, so the tree printed below is the screen as it
        // appears once resumed.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + launcher.getName());
        System.out.println("It shows:");
        print(screen.getWindow().getDecorView(), "  ");

        // Simulated time only: twenty seconds passes the splash's 15.3 s progress run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Next activity: " + (next == null ? "none" : next.getComponent().getClassName()));
        System.out.println("Launcher finished: " + screen.isFinishing());

        // The assertions come after the printing, so the output appears even when one of them
        // fails.
        assertEquals(InputActivity.class, launcher);
        assertNotNull("the splash goes on", next);
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void print(View view, String indent) {
        // Skipping a hidden view also skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry throw, and the line is then printed without a name.
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                // a view with a generated id
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Robolectric tests check a set of view and geometry helpers one at a time through their public
 * calls. They cover PathUtils building an android Path, plus its modulo, clamp and branch-matching
 * helpers. They also cover ElevationOverlayProvider and ThemedRadioButton reading colours from
 * R.style.Theme_App, and ImageOverlayLayout's single centred image. Further tests check that the
 * rotation gesture listener turns a SceneRenderer and still lets a tap through, and that
 * ViewModelFactory keeps one ObjectPoolViewModel per owner. No state is shared between tests; each
 * one builds its own views, activities and models.
 */
package com.renvavik.bliss;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.core.widget.CompoundButtonCompat;

import app.scene.RotationGestureListener;
import app.scene.SceneRenderer;
import com.melody.player.offline.R;
import elevation.ElevationOverlayProvider;
import geometry.paths.PathUtils;
import java.util.ArrayList;
import java.util.List;
import model.AdTreeNode;
import model.PathSegment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import shapes.PathData;
import ui.image.ImageOverlayLayout;
import ui.radio.ThemedRadioButton;
import viewmodel.ObjectPoolViewModel;
import viewmodel.ViewModelFactory;

/** The view and geometry pieces copied from libraries, each through its own public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    @Test
    public void pathUtilsBuildsPathsAndDoesItsArithmetic() {
        // The first segment has both control points on its end point (10,0), so it is a straight
        // line; the second has all its points on x = 10, so it runs straight up to (10,10).
        PathData shape = new PathData(new PointF(0, 0), true);
        shape.segments.add(new PathSegment(new PointF(0, 0), new PointF(10, 0), new PointF(10, 0)));
        shape.segments.add(new PathSegment(new PointF(10, 3), new PointF(10, 7), new PointF(10, 10)));
        Path path = new Path();
        // The path already holds a line to (99,99); the assertion further down shows that toPath
        // replaces this content instead of appending to it.
        path.lineTo(99, 99);
        PathUtils.toPath(shape, path);
        List<String> points = new ArrayList<>();
        // approximate returns triples of fraction, x and y, which is why the loop steps by 3 and
        // reads offsets 1 and 2; 0.1 is the allowed error.
        float[] approximation = path.approximate(0.1f);
        for (int i = 0; i < approximation.length; i += 3) {
            points.add(Math.round(approximation[i + 1]) + "," + Math.round(approximation[i + 2]));
        }
        // the line, then the straight cubic up; nothing of the old path
        assertEquals("0,0", points.get(0));
        assertTrue(points.toString(), points.contains("10,0"));
        assertEquals("10,10", points.get(points.size() - 1));
        assertFalse(points.contains("99,99"));

        // Points add component by component: (1+3, 2+4) = (4,6).
        assertEquals(new PointF(4, 6), PathUtils.addPoints(new PointF(1, 2), new PointF(3, 4)));
        // The whole-number results match truncating to int and then taking a floor modulo with the
        // divisor's sign. Here -7.9 becomes -7, and -7 - 3·floor(-7/3) = -7 + 9 = 2. The next line
        // gives 7 - (-3)·floor(7/-3) = 7 - 9 = -2.
        assertEquals(2, PathUtils.floorMod(-7.9f, 3f));
        assertEquals(-2, PathUtils.floorMod(7f, -3f));
        assertEquals(1, PathUtils.floorMod(7f, 3f));
        // clamp pins values to the range: 5 becomes the upper bound 1, and -5 becomes the lower
        // bound 0.
        assertEquals(1f, PathUtils.clamp(5f, 0f, 1f), 0f);
        assertEquals(0f, PathUtils.clamp(-5f, 0f, 1f), 0f);

        ArrayList<Object> sink = new ArrayList<>();
        // appendBranch is called twice against a pattern node holding "layer" and "**". Only the
        // item whose name is "layer" reaches the sink; the one named "other" is dropped.
        AdTreeNode pattern = new AdTreeNode("layer", "**");
        content.AdItem layer = () -> "layer";
        PathUtils.appendBranch(pattern, 0, sink, new AdTreeNode(), layer);
        PathUtils.appendBranch(pattern, 0, sink, new AdTreeNode(), () -> "other");
        assertEquals(1, sink.size());
        assertEquals(java.util.Collections.singletonList("layer"), ((AdTreeNode) sink.get(0)).names);
        // The appended node holds the very item that was passed in, not a copy.
        assertSame(layer, ((AdTreeNode) sink.get(0)).item);
    }

    @Test
    public void elevationOverlayReadsTheTheme() {
        // Wrapping the application in Theme_App lets the provider read its overlay flag and
        // colours from that theme.
        ElevationOverlayProvider light = new ElevationOverlayProvider(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App));
        assertFalse(light.elevationOverlayEnabled);
        assertEquals(0xFFF6A96F, light.accentOverlayColor);
        assertEquals(Color.WHITE, light.surfaceColor);
    }

    @Test
    public void radioButtonTakesTheThemeTintWhenAttached() {
        // The theme is set before the button is built, so the button's context resolves Theme_App.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_App);
        ThemedRadioButton button = new ThemedRadioButton(activity, null);
        // No tint exists before the button is attached; setContentView attaches it, and the tint
        // appears only then.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
        activity.setContentView(button);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        int[][] states = ThemedRadioButton.stateSets;
        // Each of the button's four state sets gets its own colour from the theme; the last two
        // resolve to the same grey.
        assertEquals(0xFF69C8D6, tint.getColorForState(states[0], 0));
        assertEquals(0xFF757575, tint.getColorForState(states[1], 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(states[2], 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(states[3], 0));
        // Turning theme colours off takes the tint away again.
        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void imageOverlayHoldsOneCenteredImage() {
        // The constructor alone adds the single ImageView, with adjusted view bounds and centred
        // in its parent; destroy removes it.
        ImageOverlayLayout layout = new ImageOverlayLayout(RuntimeEnvironment.getApplication());
        ImageView image = (ImageView) layout.getChildAt(0);
        assertEquals(1, layout.getChildCount());
        assertTrue(image.getAdjustViewBounds());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        layout.destroy();
        assertEquals(0, layout.getChildCount());
    }

    private static void touch(View view, int action, long downTime, long time, float x, float y) {
        // metaState is 0; each event is recycled after dispatch because obtain takes it from a
        // shared pool.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragTurnsTheSceneWithinLimitsAndATapClicks() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        // Clicks are counted to show that a drag does not click while a short tap does.
        view.setOnClickListener(v -> clicks[0]++);
        SceneRenderer renderer = new SceneRenderer(view);
        view.setOnTouchListener(new RotationGestureListener(RuntimeEnvironment.getApplication(), renderer));

        long t = SystemClock.uptimeMillis();
        // The drag moves 250 px right and then 2500 px down, all within one gesture.
        touch(view, MotionEvent.ACTION_DOWN, t, t, 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 20, 250, 0);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 40, 250, 2500);
        touch(view, MotionEvent.ACTION_UP, t, t + 60, 250, 2500);
        // 250 px at 25 px a degree turns the yaw 10 degrees; 100 degrees of pitch stop at the 45 degree limit
        assertEquals(-45f, renderer.pitch, 0.001f);
        // A 10 degree yaw puts cos 10° ≈ 0.985 in element 0 of the yaw matrix and -sin 10° ≈
        // -0.174 in element 8.
        assertEquals(Math.cos(Math.toRadians(10)), renderer.yawMatrix[0], 0.001);
        assertEquals(-Math.sin(Math.toRadians(10)), renderer.yawMatrix[8], 0.001);
        // The drag was consumed as a rotation, so no click fired.
        assertEquals(0, clicks[0]);

        // A second later a fresh DOWN starts a new gesture; a 30 ms tap with no movement reaches
        // the view as a click.
        t += 1000;
        touch(view, MotionEvent.ACTION_DOWN, t, t, 5, 5);
        touch(view, MotionEvent.ACTION_UP, t, t + 30, 5, 5);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void loaderViewModelIsKeptPerOwnerAndClearedWithIt() {
        // A ComponentActivity serves as the view-model owner. A second create on the same owner
        // must return the same model, while another owner gets its own.
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ObjectPoolViewModel model = ViewModelFactory.create(controller.get()).viewModel;
        assertSame(model, ViewModelFactory.create(controller.get()).viewModel);
        ComponentActivity other = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        assertFalse(model == ViewModelFactory.create(other).viewModel);
        // The flag is raised so that its reset shows when the owner's destruction clears the
        // model.
        model.pool.dirty = true;
        controller.pause().stop().destroy();
        assertFalse(model.pool.dirty);
    }
}

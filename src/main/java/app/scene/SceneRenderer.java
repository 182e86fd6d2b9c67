/*
 * Keeps pitch and yaw rotation matrices for a view and rebuilds the pitch matrix whenever a new
 * yaw angle arrives.
 */
package app.scene;

import android.opengl.Matrix;
import android.view.View;

// media3's spherical-view renderer state that touch and orientation turn: the pitch and yaw matrices, the pitch in
// degrees, the roll that tilts the pitch axis, and the view that gets the taps.
public class SceneRenderer implements HomeCommand {
    public final View targetView;
    public final float[] pitchMatrix = new float[16];
    public final float[] yawMatrix = new float[16];
    public float pitch;
    public float tiltAxisAngle;

    public SceneRenderer(View targetView) {
        this.targetView = targetView;
        // Both matrices start as identity, so no rotation applies before the first update.
        Matrix.setIdentityM(pitchMatrix, 0);
        Matrix.setIdentityM(yawMatrix, 0);
    }

    @Override
    public synchronized void onYawChanged(float[] matrix, float yawAngle) {
        tiltAxisAngle = -yawAngle;
        // Rotates by -pitch degrees about the axis (cos, sin, 0) of the negated yaw; with yaw 0
        // that is the x axis. synchronized keeps the angle and matrix writes together.
        Matrix.setRotateM(pitchMatrix, 0, -pitch, (float) Math.cos(tiltAxisAngle), (float) Math.sin(tiltAxisAngle), 0f);
    }
}

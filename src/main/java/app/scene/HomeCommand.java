/*
 * A single callback that takes an orientation matrix and a yaw angle.
 */
package app.scene;

// media3's OrientationListener.Listener: told the device orientation matrix and the device roll (yaw here).
public interface HomeCommand {
    void onYawChanged(float[] matrix, float yawAngle);
}

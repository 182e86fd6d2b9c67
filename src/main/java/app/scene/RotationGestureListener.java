package app.scene;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义手势监听器，用于处理三维场景视角旋转及交互逻辑
 * Custom gesture listener for rotating the 3D scene view and handling interaction logic
 * 通过监听用户的滑动手势，动态更新渲染器的旋转矩阵参数
 * Dynamically updates the renderer's rotation matrix parameters by listening to user pan gestures
 */
public final class RotationGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, HomeCommand {
    public final float sensitivity;
    public final GestureDetector gestureDetector;
    public final SceneRenderer renderer;
    public final PointF lastTouch = new PointF();
    public final PointF rotationOffset = new PointF();
    public volatile float yawAngle;

    /**
     * 构造旋转手势监听器
     * Construct the rotation gesture listener
     *
     * @param context  上下文环境
     * @param renderer 需要被控制旋转视角的三维渲染器
     */
    public RotationGestureListener(Context context, SceneRenderer renderer) {
        this.renderer = renderer;
        this.sensitivity = 25f;
        this.gestureDetector = new GestureDetector(context, this);
        this.yawAngle = (float) Math.PI;
    }

    // 接收新的水平偏航角（Yaw），取反后保存
    @Override
    public final void onYawChanged(float[] matrix, float yawAngle) {
        this.yawAngle = -yawAngle;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        lastTouch.set(e.getX(), e.getY());
        return true;
    }

    /**
     * 处理滑动（Scroll）事件以更新旋转偏移量
     * Handle scroll gestures to update the rotation offset
     *
     * @param e1        手指按下时的第一个事件对象
     * @param e2        当前保持接触的事件对象
     * @param distanceX X 轴的位移增量（不直接使用）
     * @param distanceY Y 轴的位移增量（不直接使用）
     * @return 始终为 true
     * @return Always true
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 将屏幕像素滑动位移根据灵敏度映射为旋转量
        float moveX = (e2.getX() - lastTouch.x) / sensitivity;
        float moveY = (e2.getY() - lastTouch.y) / sensitivity;
        lastTouch.set(e2.getX(), e2.getY());

        // 基于当前的水平角度将屏幕空间的 XY 滑动方向映射回三维空间的 X 轴和 Y 轴旋转偏移
        // Map the screen-space XY pan direction back to 3D space X and Y axis rotation based on current yaw
        double currentYaw = yawAngle;
        float offsetX = (float) Math.cos(currentYaw);
        float offsetY = (float) Math.sin(currentYaw);

        rotationOffset.x -= (offsetX * moveX) - (offsetY * moveY);
        rotationOffset.y = Math.max(-45f, Math.min(45f, (offsetX * moveY) + (offsetY * moveX) + rotationOffset.y));

        // 同步更新三维渲染器的旋转矩阵
        SceneRenderer target = this.renderer;
        PointF contextOffset = this.rotationOffset;
        synchronized (target) {
            target.pitch = contextOffset.y;
            Matrix.setRotateM(target.pitchMatrix, 0, -contextOffset.y, (float) Math.cos(target.tiltAxisAngle), (float) Math.sin(target.tiltAxisAngle), 0.0F);
            Matrix.setRotateM(target.yawMatrix, 0, -contextOffset.x, 0.0F, 1.0F, 0.0F);
        }

        return true;
    }

    /**
     * 处理单击事件，触发渲染器视图的点击
     * Handle single tap events by performing a click on the renderer's view
     *
     * @return 触发点击动作的结果
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return renderer.targetView.performClick();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}

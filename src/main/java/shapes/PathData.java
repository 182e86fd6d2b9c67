/*
 * The segment list starts empty and is filled in after construction; the start point is fixed,
 * while closed can still change.
 */
package shapes;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

// Lottie's ShapeData: a start point, its cubic segments (model.PathSegment) and whether the shape is closed.
public class PathData {
    public final PointF startPoint;
    public final List<Object> segments = new ArrayList<>();
    public boolean closed;

    public PathData(PointF startPoint, boolean closed) {
        this.startPoint = startPoint;
        this.closed = closed;
    }
}

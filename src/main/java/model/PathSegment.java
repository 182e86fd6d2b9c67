/*
 * Holds the three points of one cubic piece; the constructor keeps the given PointF objects, not
 * copies, so later changes to them show here.
 */
package model;

import android.graphics.PointF;

// Lottie's CubicCurveData: the two control points and the end point of one cubic segment.
public class PathSegment {
    public final PointF control1;
    public final PointF control2;
    public final PointF end;

    public PathSegment(PointF control1, PointF control2, PointF end) {
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }
}

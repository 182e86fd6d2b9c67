/*
 * Static helpers for turning PathData into an android Path, plus small numeric helpers. toPath
 * replays each segment from the start point, using the shared scratch point as the current
 * position to choose between a straight line and a cubic curve. appendBranch adds a new child node
 * to a sink list only when a branch matches an item's name at an index.
 */
package geometry.paths;

import android.graphics.Path;
import android.graphics.PointF;

import shapes.PathData;

import content.AdItem;

import java.util.ArrayList;

public abstract class PathUtils {

    // Reused to track the current point while a path is built.
    public static final PointF scratch = new PointF();

    /**
     * Returns a new point and leaves both inputs unchanged.
     */
    public static PointF addPoints(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    // Floor modulo of the truncated integer values.
    public static int floorMod(float a, float b) {
        int ai = (int) a;
        int bi = (int) b;
        int div = ai / bi;
        // Steps the quotient down when the signs differ and the division is inexact; for a=-7.9,
        // b=3: ai=-7, div=-2 becomes -3, result -7-3*(-3)=2. A b that truncates to 0 throws
        // ArithmeticException.
        if ((ai ^ bi) < 0 && ai % bi != 0) {
            div--;
        }
        return ai - bi * div;
    }

    /**
     * On a match, copies node, adds the item's name to the copy, wraps the copy in a further node
     * holding the item and adds that to sink; without a match sink is left unchanged.
     */
    public static void appendBranch(model.AdTreeNode branch, int idx, ArrayList sink, model.AdTreeNode node, AdItem branchPart) {
        if (branch.matches(idx, branchPart.getName())) {
            String name = branchPart.getName();
            model.AdTreeNode c = new model.AdTreeNode(node);
            c.names.add(name);
            model.AdTreeNode childBranch = new model.AdTreeNode(c);
            childBranch.item = branchPart;
            sink.add(childBranch);
        }
    }

    public static void toPath(PathData pathData, Path path) {
        path.reset();
        PointF startingPoint = pathData.startPoint;
        path.moveTo(startingPoint.x, startingPoint.y);
        // The current point starts at the start point so the first segment's control1 can be
        // compared against it.
        scratch.set(startingPoint.x, startingPoint.y);

        for (int j = 0; j < pathData.segments.size(); j++) {
            model.PathSegment seg = (model.PathSegment) pathData.segments.get(j);
            PointF nextControl1 = seg.control1;
            // A segment whose control points coincide with its ends is drawn as a straight line.
            if (nextControl1.equals(scratch) && seg.control2.equals(seg.end)) {
                PointF nextLast = seg.end;
                path.lineTo(nextLast.x, nextLast.y);
            } else {
                PointF nextControl2 = seg.control2;
                PointF nextLast = seg.end;
                path.cubicTo(nextControl1.x, nextControl1.y, nextControl2.x, nextControl2.y, nextLast.x, nextLast.y);
            }
            // Advances the current point to this segment's end, which the next segment's
            // straight-line test depends on.
            scratch.set(seg.end.x, seg.end.y);
        }
        // Closing joins the last end back to the start point.
        if (pathData.closed) {
            path.close();
        }
    }

    /**
     * If min exceeds max the result is min; clamp(5,0,3) gives min(3,5)=3, then max(0,3)=3.
     */
    public static float clamp(float val, float min, float max) {
        return Math.max(min, Math.min(max, val));
    }
}

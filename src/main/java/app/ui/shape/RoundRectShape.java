/*
 * Highlight shape drawn as a rounded rectangle around a view anchor, which must be a ViewAnchor.
 * computeBounds takes the anchor's window bounds, widens them by margin on every side and stores
 * the result, and update repeats this after the view moves. draw uses the margin passed to it as
 * the corner radius, contains tests the stored rectangle, and the centre comes straight from the
 * anchor.
 */
package app.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import app.ui.anchor.Anchor;
import app.ui.anchor.ViewAnchor;
import app.ui.panel.Extent;
import app.ui.panel.Side;

public class RoundRectShape extends Shape {

    public RectF bounds;

    public RoundRectShape(Anchor anchor, Extent extent, Side side, int margin) {
        super(anchor, extent, side, margin);
        computeBounds();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int margin) {
        canvas.drawRoundRect(bounds, margin, margin, paint);
    }

    @Override
    public int getSize() {
        // Size is the height of the widened rectangle, truncated to int.
        return (int) bounds.height();
    }

    @Override
    public Point getCenter() {
        return ((ViewAnchor)anchor).getCenter();
    }

    @Override
    public boolean contains(double x, double y) {
        return bounds.contains((float) x, (float) y);
    }

    @Override
    public void update() {
        computeBounds();
    }

    public void computeBounds() {
        // границы якоря, расширенные на отступ
        RectF bounds = new RectF();
        bounds.set(((ViewAnchor)anchor).getBounds());
        bounds.left -= margin;
        bounds.top -= margin;
        bounds.right += margin;
        bounds.bottom += margin;
        this.bounds = bounds;
    }

}

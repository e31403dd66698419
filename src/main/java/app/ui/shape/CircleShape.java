package app.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.ui.anchor.Anchor;
import app.ui.anchor.ViewAnchor;
import app.ui.panel.Extent;
import app.ui.panel.Side;

/**
 * Форма подсвеченной области на заднем плане в виде круга
 */

public class CircleShape extends Shape {

    /** центр круга */
    public Point center;
    /** радиус круга */
    public int radius;

    /**
     *
     * @param anchor якорь, относительно которого строится область
     * @param extent размерность подсвеченной области
     * @param side сторона для опоры области
     * @param margin дополнительный отступ, добавляемый к радиусу
     */
    public CircleShape(Anchor anchor, Extent extent, Side side, int margin) {
        // Center and radius are computed at once, so contains() and getSize() work before the
        // first draw.
        super(anchor, extent, side, margin);
        this.center = computeAnchor();
        computeRadius(margin);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int margin) {
        // This stores the radius computed with the margin passed here, so later contains() checks
        // use this margin until update() recomputes with the stored field.
        computeRadius(margin);
        this.center = computeAnchor();
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    public int getSize() {
        // Size is the diameter, margin included.
        return radius * 2;
    }

    @Override
    public Point getCenter() {
        return center;
    }

    /**
     * The anchor must be a ViewAnchor, because computeRadius() and computeAnchor() cast it.
     * Squared distances are compared, and a point exactly on the edge counts as inside.
     */
    @Override
    public boolean contains(double x, double y) {
        // центр круга
        int centerCircleX = center.x;
        int centerCircleY = center.y;
        // квадрат расстояния от точки до центра круга не больше квадрата радиуса
        return Math.pow(x - centerCircleX, 2)
                + Math.pow(y - centerCircleY, 2)
                <= Math.pow(radius, 2);
    }

    @Override
    public void update() {
        // пересчитываем радиус и центр
        computeRadius(margin);
        this.center = computeAnchor();
    }

    /**
     * Вычисляем радиус круга
     * @param margin отступ
     */
    public void computeRadius(int margin) {
        // радиус зависит от выбранной размерности области
        if (extent == Extent.MINIMUM) {
            // минимальный радиус - половина меньшей стороны якоря
            radius = Math.min(((ViewAnchor) anchor).getBounds().width() / 2, ((ViewAnchor) anchor).getBounds().height() / 2);
        } else if (extent == Extent.ALL) {
            // максимальный радиус - половина большей стороны якоря
            radius = Math.max(((ViewAnchor) anchor).getBounds().width() / 2, ((ViewAnchor) anchor).getBounds().height() / 2);
        } else {
            // радиус возьмем как среднее арифметическое минимального и максимального радиуса
            int from = Math.min(((ViewAnchor) anchor).getBounds().width() / 2, ((ViewAnchor) anchor).getBounds().height() / 2);
            int to = Math.max(((ViewAnchor) anchor).getBounds().width() / 2, ((ViewAnchor) anchor).getBounds().height() / 2);
            // Halves use integer division. For example, an anchor 100 by 40 gives from 20 and to
            // 50, so the radius is 35 before the margin. A width of 101 halves to 50.
            radius = (from + to) / 2;
        }

        // не забываем о дополнительном отступе
        radius += margin;
    }

}

package app.ui.anchor;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Якорь, привязанный к вью.
 */
public class ViewAnchor implements Anchor {

    /** view обекта, к которомку "привязана" тень */
    public View view;

    /**
     * @param view view обекта, к которомку "привязана" тень
     */
    public ViewAnchor(View view) {
        this.view = view;
    }

    /**
     * Вычисляет координаты центра
     * @return точка центра
     */
    public Point getCenter() {
        int[] location = new int[2];
        // Coordinates are relative to the window. The view is queried on every call and nothing is
        // cached, so results follow the latest layout.
        view.getLocationInWindow(location);
        // Integer halving: a width of 101 adds 50. Before layout, width and height are 0, so the
        // center is the top-left corner.
        int x = location[0] + view.getWidth() / 2;
        int y = location[1] + view.getHeight() / 2;

        return new Point(x, y);
    }

    /**
     * Вычисляет координаты границ
     * @return прямоугольник границ
     */
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = location[0] + view.getWidth();
        int bottom = location[1] + view.getHeight();

        return new Rect(left, top, right, bottom);
    }
}

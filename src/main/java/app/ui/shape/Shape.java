package app.ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.text.TextHelpers;
import app.ui.anchor.Anchor;
import app.ui.anchor.ViewAnchor;
import app.ui.panel.Extent;
import app.ui.panel.Side;

/**
 * Абстрактный класс, определяющий основные методы для работы с формой заднего плана
 */
public abstract class Shape {

    /**
     * якорь, относительно которого строится область
     */
    public Anchor anchor;
    /**
     * отступ от границ якоря
     */
    public int margin;
    /**
     * сторона якоря, к которой смещается центр области
     */
    public Side side;
    /**
     * размер области для подсветки
     */
    public Extent extent;

    /**
     * @param anchor якорь, относительно которого строится область
     * @param extent размерность подсвеченной области
     * @param side сторона для опоры области
     * @param margin отступ от границ якоря
     */
    public Shape(Anchor anchor, Extent extent, Side side, int margin) {
        this.anchor = anchor;
        this.extent = extent;
        this.side = side;
        this.margin = margin;
    }

    /**
     * Вычисляем точку центра области в зависимости от стороны якоря
     */
    public  Point computeAnchor() {
        // The anchor must be a ViewAnchor, or the casts fail. Only LEFT and RIGHT move x, and y
        // always stays at the anchor's vertical center.
        Point point;
        if (side == Side.LEFT) {
            int first  = ((ViewAnchor) anchor).getBounds().left;
            int second = ((ViewAnchor) anchor).getCenter().x;
            int result = TextHelpers.divideWithOffset(second, first, 2, first);
            point = new Point(result, ((ViewAnchor) anchor).getCenter().y);
        }
        else if (side == Side.RIGHT) {
            int first = ((ViewAnchor) anchor).getCenter().x;
            int second = ((ViewAnchor) anchor).getBounds().right;
            int result = TextHelpers.divideWithOffset(second, first, 2, first);
            point = new Point(result, ((ViewAnchor) anchor).getCenter().y);
        } else {
            // Any other side, including null, uses the anchor center unchanged.
            point = ((ViewAnchor) anchor).getCenter();
        }

        return point;
    }

    /**
     * Отрисовка виджета
     * @param canvas холст
     * @param paint кисть
     * @param margin отступ, используемый при отрисовке
     */
    abstract public void draw(Canvas canvas, Paint paint, int margin);

    /**
     * Получение размерности
     * @return размер области
     */
    abstract public int getSize();

    /**
     * Получение центра
     * @return центр
     */
    abstract public Point getCenter();

    /**
     * Проверка на принадлежность подсвечиваемой области
     * @param x координата относительно OX
     * @param y координата относительно OY
     * @return true - принадлежит, иначае нет
     */
    abstract public boolean contains(double x, double y);

    /**
     * Обновление размерности и центра
     */
    public abstract void update();
}

package app.ui.panel;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.anchor.Anchor;
import app.ui.anchor.ViewAnchor;
import app.ui.animation.ResultCallback;
import app.ui.shape.Shape;
import app.ui.tip.ActivityTipTarget;
import app.ui.tip.OverlayShape;
import app.ui.tip.TipConfig;

/**
 * Подсказка поверх экрана: затемнение с подсвеченной областью вокруг якоря и карточка с текстом.
 * После исчезновения передаёт свой идентификатор (result) в callback.
 */
public class CallbackPanelView extends FrameLayout {
    /** плавное появление и исчезновение */
    public boolean enabled;
    /** затемнение рисуется */
    public boolean visible;
    /** при закрытии нажимается вью якоря */
    public boolean available;
    /** текст подсказки показывается в карточке */
    public boolean textEnabled;
    /** карточка с текстом показывается */
    public boolean titleVisible;
    /** текст выравнивается по центру */
    public boolean justify;
    /** закрытие касанием в любом месте */
    public boolean autoDismiss;
    public int margin;
    public int maskColor;
    public int textColor;
    /** размер текста подсказки, sp (вызывающие передают 18 и 20) */
    public int imageResourceId;
    public int duration;
    public String message;
    /** идентификатор подсказки, передаётся в callback */
    public String result;
    public Side side;
    public Extent extent;
    public OverlayShape overlayShape;
    public Anchor anchor;
    public Shape shape;
    public ResultCallback callback;
    public ActivityTipTarget tipTarget;
    public final View contentView;
    public final TextView messageView;
    public final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CallbackPanelView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        setVisibility(View.INVISIBLE);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        messageView = new TextView(activity);
        FrameLayout card = new FrameLayout(activity);
        card.addView(messageView);
        contentView = card;
        contentView.setVisibility(View.INVISIBLE);
        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void setTitleVisible(CallbackPanelView tip, boolean titleVisible) {
        tip.titleVisible = titleVisible;
    }

    public static void setMargin(CallbackPanelView tip, int margin) {
        tip.margin = margin;
    }

    public static void setJustify(CallbackPanelView tip, boolean justify) {
        tip.justify = justify;
    }

    public static void setMessage(CallbackPanelView tip, String message) {
        tip.message = message;
    }

    public static void setPosition(CallbackPanelView tip, Side side) {
        tip.side = side;
    }

    public void setConfiguration(TipConfig config) {
        this.extent = config.extent;
        this.duration = config.duration;
    }

    public static void setOverlayShape(CallbackPanelView tip, OverlayShape overlayShape) {
        tip.overlayShape = overlayShape;
    }

    public static void setAnchor(CallbackPanelView tip, Anchor anchor) {
        tip.anchor = anchor;
    }

    public static void setResultCallback(CallbackPanelView tip, ResultCallback callback) {
        tip.callback = callback;
    }

    public static void setUsageId(CallbackPanelView tip, String usageId) {
        tip.result = usageId;
    }

    public static void setAutoDismiss(CallbackPanelView tip, boolean autoDismiss) {
        tip.autoDismiss = autoDismiss;
    }

    public static void setImageResourceId(CallbackPanelView tip, int imageResourceId) {
        tip.imageResourceId = imageResourceId;
    }

    public static void setMaskColor(CallbackPanelView tip, int maskColor) {
        tip.maskColor = maskColor;
    }

    public static void setTextColor(CallbackPanelView tip, int textColor) {
        tip.textColor = textColor;
    }

    public static void refreshShape(CallbackPanelView tip, Shape shape) {
        tip.shape = shape;
    }

    /**
     * After the configured delay the tip is added over the activity's window and faded in, unless
     * the tip with this id was already shown and not requested again.
     */
    public static void show(CallbackPanelView tip, Activity activity) {
        tip.tipTarget = new ActivityTipTarget(activity);
        tip.messageView.setText(tip.message);
        tip.messageView.setTextColor(tip.textColor);
        tip.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tip.imageResourceId);
        tip.messageView.setGravity(tip.justify ? Gravity.CENTER : Gravity.START);
        tip.messageView.setPadding(tip.margin * 4, tip.margin * 4, tip.margin * 4, tip.margin * 4);
        tip.messageView.setVisibility(tip.textEnabled ? View.VISIBLE : View.GONE);
        if (!tip.titleVisible) {
            tip.removeView(tip.contentView);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tip.tipTarget.isShown(tip.result)) {
                    return;
                }
                ((ViewGroup) activity.getWindow().getDecorView()).addView(tip,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tip.setVisibility(View.VISIBLE);
                new AnimatedPanel(tip).start(tip.enabled ? tip.duration : 0);
            }
        }, tip.duration);
    }

    /**
     * Marks the tip as shown, fades it out and, with available set, clicks the anchor view.
     */
    public void dismiss() {
        if (tipTarget != null) {
            tipTarget.setShown(result, true);
        }
        new DismissablePanel(this).start(enabled ? duration : 0);
        if (available && anchor instanceof ViewAnchor) {
            ((ViewAnchor) anchor).view.performClick();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shape == null) {
            return;
        }
        shape.update();
        // The card goes below a highlight in the upper half of the screen and above one in the
        // lower half.
        int center = shape.getCenter().y;
        int half = shape.getSize() / 2;
        float y = center < getHeight() / 2 ? center + half + margin : center - half - margin - contentView.getHeight();
        contentView.setY(y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColor);
        if (shape != null) {
            shape.draw(canvas, eraser, margin);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (autoDismiss && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }
}

/*
 * Shows one anchored tip over an activity. The view, message, usage tag and overlay shape are
 * fixed at construction. show posts a tip event for the tag, then builds and displays the tip with
 * a set margin, colours and image id. Its result callback only logs, so nothing follows the tip,
 * and a touch-up dismisses it through onTouch.
 */
package app.intro.anim;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.animation.ResultCallback;
import app.ui.anchor.ViewAnchor;
import app.ui.shape.CircleShape;
import app.ui.shape.RoundRectShape;
import app.ui.panel.CallbackPanelView;
import app.ui.panel.Extent;
import app.ui.tip.OverlayShape;
import app.ui.panel.Side;
import app.ui.tip.TipConfig;
import com.mivano.garsatix.R;
import app.tasks.AppHelpers;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class SimpleIntroView extends ActivityTipBase implements ResultCallback, View.OnTouchListener {
    public CallbackPanelView tipView = null;
    /**
     * False after buildTip; becomes true once onTouch dismisses an existing tip.
     */
    public boolean tipDismissed = false;

    public WeakReference<Activity> activityRef;
    public View view;
    public String message;
    public String usageId;
    public OverlayShape shape;

    public SimpleIntroView(Activity activity, View paddingView, String message, String usageId, OverlayShape shape) {
        super(activity, paddingView);
        activityRef = new WeakReference<>(activity);
        this.view = paddingView;
        this.message = message;
        this.usageId = usageId;
        this.shape = shape;
    }

    /**
     * Called with the tip's usage tag when the tip reports a result. Here it only logs, so no
     * follow-up tip is chained.
     */
    @Override
    public void onResult(String usageId) {
        Log.d("SimpleIntroView", "onUserClicked: ");
    }


    /**
     * The tip event goes to the shared executor first; the tip itself is then built and shown on
     * the calling thread.
     */
    public void show() {
        postTipEvent(usageId);
        buildTip();
    }

    /**
     * Builds the tip anchored to the stored view and shows it over the activity.
     */
    public void buildTip() {

        TipConfig conf = new TipConfig();
        conf.extent = Extent.MINIMUM;
        conf.duration = 500;


        final Activity activity = activityRef.get();
        // If the activity has been collected, this ends with a NullPointerException before any tip
        // view is created.
        Objects.requireNonNull(activity, "activity is marked non-null but is null");
        WeakReference<Activity> wrActivity = new WeakReference<>(activity);

        CallbackPanelView tip = new CallbackPanelView(activity);
        tip.enabled = true;
        tip.visible = true;
        tip.available = false;
        CallbackPanelView.setTitleVisible(tip, true);
        tip.visible = true;
        // These settings are fixed: margin of 5 dp, no justify and image resource id 20, the same
        // values as SalesIntroView's search tip.
        CallbackPanelView.setMargin(tip, AppHelpers.dpToPx(5));
        CallbackPanelView.setJustify(tip, false);
        tip.textEnabled = true;
        CallbackPanelView.setMessage(tip, message);

        // Position
        CallbackPanelView.setPosition(tip, Side.LEFT);
        tip.setConfiguration(conf);
        CallbackPanelView.setOverlayShape(tip, shape);

        // Anchor
        CallbackPanelView.setAnchor(tip, new ViewAnchor(view));

        // Listener
        CallbackPanelView.setResultCallback(tip, this);

        CallbackPanelView.setUsageId(tip, usageId);
        CallbackPanelView.setAutoDismiss(tip, true);
        CallbackPanelView.setImageResourceId(tip, 20);

        CallbackPanelView.setMaskColor(tip, ContextCompat.getColor(activityRef.get(), R.color.intro_mask));

        CallbackPanelView.setTextColor(tip, ContextCompat.getColor(activityRef.get(), R.color.white));

        // CIRCLE gives a CircleShape and any other shape a RoundRectShape, both built from the
        // anchor, extent, side and margin set above, so this must come after those setters.
        CallbackPanelView.refreshShape(tip, tip.overlayShape == OverlayShape.CIRCLE
          ? new CircleShape(tip.anchor, tip.extent, tip.side, tip.margin)
          : new RoundRectShape(tip.anchor, tip.extent, tip.side, tip.margin));

        // Show up
        CallbackPanelView.show(tip, wrActivity.get());

        // Kept so onTouch can dismiss this tip.
        tipView = tip;
        tipDismissed = false;


    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d("SimpleIntroView", "onTouch: ");
        // Only a finger-up is consumed; other actions return false so the touch carries on to
        // other handlers.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Log.d("SimpleIntroView", "dismiss: ");
            tipDismissed = tipView != null;
            if (tipDismissed) {
                tipView.dismiss();
            }
            return true;
        }
        return false;
    }
}

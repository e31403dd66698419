/*
 * Walks the user through a fixed chain of five anchored tips on the sales screen: search, drawer
 * menu, opened drawer, sale option and scan. showAllTips posts a tip event for each tag and shows
 * the search tip. Each tip then reports back through onResult with its usage tag, which picks and
 * shows the next tip. The drawer step opens the DrawerLayout and waits a second before anchoring
 * inside it, and the step after closes it again. tipView holds the latest tip so a touch-up can
 * dismiss it.
 */
package app.intro.anim;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import lombok.NonNull;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class SalesIntroView extends ActivityTipBase implements ResultCallback, View.OnTouchListener {
    public CallbackPanelView tipView = null;
    /**
     * onTouch sets this to whether there was a tip to dismiss; showSearchTip sets it back to
     * false.
     */
    public boolean tipDismissed = false;

    public WeakReference<Activity> activityRef;
    public View searchView;
    public View drawerMenuView;
    /**
     * Holds the constructor's parentView. onResult casts it to DrawerLayout, so it must be one.
     */
    public View drawerLayout;
    public View saleOptionView;
    public View scanView;
    public View drawerOpenView;


    public SalesIntroView(Activity activity, View parentView, View saleOptionView, View searchView, View drawerMenuView, View scanView, View osNavigationBar, View drawerOpenView) {
        super(activity, saleOptionView);
        activityRef = new WeakReference<>(activity);
        this.searchView = searchView;
        this.drawerLayout = parentView;
        this.saleOptionView = saleOptionView;
        this.drawerMenuView = drawerMenuView;
        this.scanView = scanView;
        this.drawerOpenView = drawerOpenView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResult(String usageId) {
        Log.d("SalesIntroView", "onUserClicked:usageId " + usageId);
        // Each case is keyed by the tag of the tip that just finished. The scan tag falls to
        // default, which ends the chain.
        switch (usageId) {
            case "menuSearchIdTag":
                showTip("menuDrawerIdTag", drawerMenuView,false, OverlayShape.CIRCLE,
                  activityRef.get().getString(R.string.message_intro_on_sales_menu_drawer),5,20);
                break;
            case "menuDrawerIdTag":
                // open drawer menu
                ((DrawerLayout) drawerLayout).openDrawer(Gravity.START);
                String message = activityRef.get().getString(R.string.message_intro_on_sales_open_drawer);
                //wait for drawer menu to open: the next tip comes a second later, so the drawer
                // can open before the tip anchors inside it.
                drawerLayout.postDelayed(() -> {
                    // The view is made visible only inside the delayed action, once the drawer has
                    // had time to open, so the tip anchors to a view that is showing.
                    drawerOpenView.setVisibility(View.VISIBLE);
                    showTip("menuDrawerOpenIdTag", drawerOpenView,false, OverlayShape.CIRCLE,message,5,18);
                }, 1000);
                break;
            case "menuDrawerOpenIdTag":
                String saleOptionMessage = activityRef.get().getString(R.string.message_intro_on_sales_sale_option);
                //close drawer menu before showing the sale option tip.
                ((DrawerLayout) drawerLayout).closeDrawer(Gravity.START);
                // Hidden again so the view does not stay on screen after the drawer closes.
                drawerOpenView.setVisibility(View.GONE);
                // The sale option tip uses a rectangle overlay with zero margin, unlike the
                // circular tips around it.
                showTip("menuSaleOptionIdTag", saleOptionView,false, OverlayShape.RECTANGLE,saleOptionMessage,0,20);
                break;
            case "menuSaleOptionIdTag":
                String scanMessage = activityRef.get().getString(R.string.message_intro_on_sales_scan);
                showTip("menuScanIdTag", scanView,false, OverlayShape.CIRCLE,
                  scanMessage,10,20);
                break;
            default:
                break;
        }
    }


    /**
     * Posts one event per tag, in chain order, before showing the first tip. Only the search tip
     * is shown here; the others follow one by one through onResult.
     */
    public void showAllTips() {
        postTipEvent("menuSearchIdTag");
        postTipEvent("menuDrawerIdTag");
        postTipEvent("menuDrawerOpenIdTag");
        postTipEvent("menuSaleOptionIdTag");
        postTipEvent("menuScanIdTag");
        //show the first tip.
        showSearchTip();
    }


    /**
     * Builds the tip anchored to the given view and shows it over the activity.
     */
    public void showTip(String usageId, @NonNull final View view, boolean shouldJustify, OverlayShape shape,
                        String message, int marginDp, int imageResourceId) {

        Log.d("SalesIntroView", "show: ");
        TipConfig conf = new TipConfig();
        conf.extent = Extent.MINIMUM;
        conf.duration = 500;

        final Activity activity = activityRef.get();
        // If the activity has been collected, this fails with a NullPointerException before any
        // tip view is made.
        Objects.requireNonNull(activity, "activity is marked non-null but is null");
        WeakReference<Activity> wrActivity = new WeakReference<>(activity);

        CallbackPanelView tip = new CallbackPanelView(activity);
        tip.enabled = true;
        tip.visible = true;
        tip.available = false;
        CallbackPanelView.setTitleVisible(tip, true);
        tip.visible = true;
        // marginDp is converted to pixels, so 5 becomes the pixel size of 5 dp on the device.
        // imageResourceId is passed through unchanged.
        CallbackPanelView.setMargin(tip, AppHelpers.dpToPx(marginDp));
        CallbackPanelView.setJustify(tip, shouldJustify);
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
        CallbackPanelView.setImageResourceId(tip, imageResourceId);

        CallbackPanelView.setMaskColor(tip, ContextCompat.getColor(activityRef.get(), R.color.intro_mask));

        CallbackPanelView.setTextColor(tip, ContextCompat.getColor(activityRef.get(), R.color.white));

        // The overlay shape is built from the anchor, extent, side and margin set above, so this
        // must follow those setters. CIRCLE gets a CircleShape; any other value gets a
        // RoundRectShape.
        CallbackPanelView.refreshShape(tip, tip.overlayShape == OverlayShape.CIRCLE
          ? new CircleShape(tip.anchor, tip.extent, tip.side, tip.margin)
          : new RoundRectShape(tip.anchor, tip.extent, tip.side, tip.margin));

        // Show up
        CallbackPanelView.show(tip, wrActivity.get());

        // Replaces any earlier tip, so onTouch only dismisses the most recent one.
        tipView = tip;
    }

    public void showSearchTip() {
        // The message is read before the null check, so the activity must still be alive even when
        // searchView is null.
        String message = activityRef.get().getString(R.string.message_intro_on_sales_search);
        if (searchView == null) {
            // nothing to do
            return;
        } else {
            showTip("menuSearchIdTag", searchView, false, OverlayShape.CIRCLE,message,5,20);
        }
        // This is skipped on the early return, which leaves tipDismissed unchanged.
        tipDismissed = false;
    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d("SalesIntroView", "onTouch: ");
        // Only a finger-up consumes the event; every other action returns false and passes on.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Log.d("SalesIntroView", "dismiss: ");
            tipDismissed = tipView != null;
            if (tipDismissed) {
                tipView.dismiss();
            }
            return true;
        }
        return false;
    }
}

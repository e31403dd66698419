package app.ui.tip;

/**
 * A request to show the tip with this usage id again: its "already shown" flag is cleared.
 */
public class TipRequestEvent implements Runnable {
    public final ActivityTipTarget target;
    public final String usageId;

    public TipRequestEvent(ActivityTipTarget target, String usageId) {
        this.target = target;
        this.usageId = usageId;
    }

    @Override
    public void run() {
        target.setShown(usageId, false);
    }
}

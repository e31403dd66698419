/*
 * Handles the cancel button of the quick-sale screen. It logs the press, gives the clearing of the
 * pending sale to the disk executor and leaves the screen at once.
 */
package app.sales.fragment.handlers;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

public final class CancelClickListener implements View.OnClickListener {
    public final QuickCommodityFragment fragment;

    public CancelClickListener(QuickCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuickCommodityFragment fragment = this.fragment;
        fragment.prefs.log(LogType.TRACE, "QuickCommodityFragment",
                "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u041e\u0442\u043c\u0435\u043d\u0430");
        // The clearing runs in the background, and popBackStack on the next line does not wait for
        // it, so the screen can already be gone when the clearing finishes.
        fragment.appExecutors.diskIO.executor.execute(new CancelSaleRunnable(fragment));
        fragment.navController.popBackStack();
    }
}

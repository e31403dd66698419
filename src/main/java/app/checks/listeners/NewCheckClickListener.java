/*
 * Click handler that starts a new check from the details screen: it logs the tap, orders the app
 * stack to be cleared by setting APP_CLEAR_STACK_ORDERED, and navigates to the sales screen.
 */
package app.checks.listeners;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.tasks.AppHelpers;
import app.screens.BaseFragment;

import app.prefs.Prefs;

public final class NewCheckClickListener implements View.OnClickListener {
    public final CheckDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = fragment;
        baseFragment.prefs.log(LogType.TRACE, "CheckDetailsFragment",
                "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u043d\u043e\u0432\u044b\u0439 \u0447\u0435\u043a");
        Prefs.getCurrentTradeOperation();
        // The stack status is set before navigating, so it is already in place when the sales
        // screen starts.
        AppHelpers.setAppStackStatus("APP_CLEAR_STACK_ORDERED");
        baseFragment.navigateToDestination(R.id.action_checkDetailsFragment_to_salesFragment);
    }

    public NewCheckClickListener(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}

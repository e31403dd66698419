/*
 * Click handler for the cancel button on the send-token screen. It logs the tap and navigates to
 * the initialization screen through BaseFragment.navigateToDestination.
 */
package app.initialization;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment;

import app.screens.BaseFragment;

public final class CancelSendTokenClickListener implements View.OnClickListener {

    public final SendTokenFragment fragment;

    public CancelSendTokenClickListener(SendTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        baseFragment.prefs.log(LogType.TRACE, "SendTokenFragment", "Нажата кнопка Отмена");
        // The entered token is left as it is; leaving the screen is the only effect besides the
        // trace log.
        baseFragment.navigateToDestination(R.id.action_sendTokenFragment_to_initializationFragment);
    }
}

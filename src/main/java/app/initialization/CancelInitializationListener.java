/*
 * Click handler for the cancel button on the confirm-initialization screen. It logs the tap and
 * navigates back to the send-token screen through BaseFragment.navigateToDestination.
 */
package app.initialization;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment;

import app.screens.BaseFragment;

public final class CancelInitializationListener implements android.view.View.OnClickListener {

    public final ConfirmInitializationFragment fragment;

    public CancelInitializationListener(ConfirmInitializationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        baseFragment.prefs.log(LogType.TRACE, "ConfirmInitializationFr", "Нажата кнопка Отменить инициализацию");
        // No initialization state is changed here; navigation is the only effect besides the trace
        // log.
        baseFragment.navigateToDestination(R.id.action_confirmInitializationFragment_to_sendTokenFragment);
    }
}

/*
 * Click handler for the start button on the initialization screen. It logs the tap and navigates
 * to the send-token screen, where the token is entered.
 */
package app.initialization;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.initialization.InitializationFragment;

import app.screens.BaseFragment;

public final class StartInitializationClickListener implements android.view.View.OnClickListener {

    public final InitializationFragment fragment;

    public StartInitializationClickListener(InitializationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        baseFragment.prefs.log(LogType.TRACE, "InitializationFragment", "Нажата кнопка Начать Инициализацию");
        // Nothing is checked before leaving; the token checks happen when the next screen's
        // continue button is pressed.
        baseFragment.navigateToDestination(R.id.action_initializationFragment_to_sendTokenFragment);
    }
}

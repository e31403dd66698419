/*
 * Runs the KKM save queued by EditKkmConfirmListener: stores the fragment's current RNM input text
 * as SHIFT_LOG_ID, then passes the prepared KkmInfo to the view model's configProvider update.
 */
package app.settings.listeners;

import com.mivano.garsatix.views.fragments.main.settings.EditKkmFragment;

import app.db.entity.KkmInfo;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class KkmSaveRunnable implements Runnable {

    public final EditKkmFragment fragment;


    public final KkmInfo kkmSettings;

    @Override
    public void run() {
        Prefs.savePreference("SHIFT_LOG_ID", fragment.rnmInput.getText().toString());
        fragment.kkmViewModel.configProvider.update(kkmSettings);

    }
}

/*
 * Stores the language picked in the language list and navigates back: the entry's iconIndex
 * selects a language code, which is saved as a preference before the fragment returns to the
 * previous screen.
 */
package app.settings.listeners;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.LanguageFragment;

import app.ui.model.MenuEntry;
import app.work.Consumer;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class LanguageSelectListener implements Consumer {
    public final LanguageFragment fragment;

    @Override
    public void accept(Object object) {
        MenuEntry model = (MenuEntry) object;
        fragment.prefs.log(LogType.DEBUG, "LanguageFragment", "setupAdapter",
                "selected " + model.iconIndex, model.title);

        // the chosen language code is stored under the "ru" key
        switch (model.iconIndex) {
            // Indices 1 to 5 map to ru, ky, en, uz and tr; any other index saves nothing but still
            // navigates back, so the previous choice stays in place.
            case (1):
                Prefs.savePreference("ru", "ru");
                break;
            case (2):
                Prefs.savePreference("ru", "ky");
                break;
            case (3):
                Prefs.savePreference("ru", "en");
                break;
            case (4):
                Prefs.savePreference("ru", "uz");
                break;
            case (5):
                Prefs.savePreference("ru", "tr");
                break;
        }
        fragment.navController.navigateUp();

        Log.d("LanguageFragment", "onItemClick: model " + model.title);
    }
}

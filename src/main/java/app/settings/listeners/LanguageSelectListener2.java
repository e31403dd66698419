/*
 * Handles a tap in the language bottom sheet that SettingsItemClickListener builds. The tapped
 * entry's iconIndex picks the language to save. The settings screen is then reloaded and the sheet
 * is dismissed.
 */
package app.settings.listeners;

import com.mivano.core.models.enums.LanguageType;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.SettingsFragment;

import app.text.TextHelpers;
import app.ui.dialogs.BottomSheetMenuDialog;
import app.ui.model.MenuEntry;
import app.work.Consumer;

public final class LanguageSelectListener2 implements Consumer<MenuEntry> {
    public final SettingsFragment settingsFragment;
    public final BottomSheetMenuDialog languageDialog;

    @Override
    public final void accept(MenuEntry t) {
        settingsFragment
                .prefs
                .log(
                        LogType.DEBUG,
                        "SettingsFragment",
                        "showLanguageBottomSheetDialog",
                        TextHelpers.newBuilderFromString("selected ")
                                .append(t.iconIndex)
                                .toString(),
                        t.title);
        // The menu entries must use iconIndex 1 to 5 in this order: 1 is RU, 2 is KG, 3 is EN, 4
        // is UZ and 5 is TR. Any other index saves nothing, but the reload and dismiss below still
        // run.
        switch (t.iconIndex) {
            case 1:
                settingsFragment.saveLanguage(LanguageType.RU);
                break;
            case 2:
                settingsFragment.saveLanguage(LanguageType.KG);
                break;
            case 3:
                settingsFragment.saveLanguage(LanguageType.EN);
                break;
            case 4:
                settingsFragment.saveLanguage(LanguageType.UZ);
                break;
            case 5:
                settingsFragment.saveLanguage(LanguageType.TR);
                break;
        }

        // The reload runs after the save so that the screen shows the newly stored language. The
        // dialog passed in at construction is closed last.
        settingsFragment.loadSettings();
        languageDialog.dismiss();
    }

    public LanguageSelectListener2(SettingsFragment settingsFragment, BottomSheetMenuDialog languageDialog) {
        this.settingsFragment = settingsFragment;
        this.languageDialog = languageDialog;
    }
}

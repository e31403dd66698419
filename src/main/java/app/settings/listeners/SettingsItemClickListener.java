/*
 * Routes taps on the main settings menu by the entry's iconIndex. Most entries navigate to a
 * settings destination. Entry 4 builds and shows a language picker bottom sheet whose taps go to
 * LanguageSelectListener2. Entries 1 and 9 also check the session. Every tap is logged first.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.SettingsFragment;

import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.tasks.AppHelpers;
import app.text.TextHelpers;
import app.ui.dialogs.BottomSheetMenuDialog;
import app.ui.model.MenuEntry;
import app.ui.viewholders.CatalogViewHolder;
import app.work.Consumer;

import java.util.ArrayList;

public final class SettingsItemClickListener implements Consumer<MenuEntry> {
    public final SettingsFragment settingsFragment;

    public SettingsItemClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void accept(MenuEntry t) {
        settingsFragment
                .prefs
                .log(
                        LogType.DEBUG,
                        "SettingsFragment",
                        "catalogAdapter",
                        TextHelpers.newBuilderFromString("selected ")
                                .append(t.iconIndex)
                                .toString(),
                        t.title);

        // Index values without a case, such as 3, 7 and 10, do nothing beyond the log entry above.
        switch (t.iconIndex) {
            case 1:
                // Server settings, like entry 9, needs the super admin session. Without it the tap is
                // ignored with no message.
                if (settingsFragment.session.isSuperAdmin()) {
                    settingsFragment.navigateToAction(R.id.action_settingsFragment_to_serverSettingsFragment);
                }
                break;
            case 2:
                settingsFragment.navigateToAction(R.id.action_settingsFragment_to_printerSettingsFragment);
                break;
            case 4:
                // The language layout is inflated with no parent and then given to the dialog as
                // its content, so the dialog owns the view's layout.
                final View languageDialogView =
                        ((LayoutInflater)
                                        settingsFragment
                                                .requireContext()
                                                .getSystemService(
                                                        Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.select_languages_dialog, null);
                final RecyclerView languageRecyclerView =
                        AppHelpers.initRecyclerView(
                                languageDialogView, R.id.recycler_view_on_bottom_sheet);

                BottomSheetMenuDialog languageDialog =
                        new BottomSheetMenuDialog(
                                settingsFragment.requireContext(), R.style.BottomSheetDialogTheme);
                languageDialog.setContentView(languageDialogView);

                final SimpleRecyclerViewAdapter<MenuEntry, CatalogViewHolder> catalogAdapter =
                        new SimpleRecyclerViewAdapter<>();
                final ArrayList<MenuEntry> catalogs =
                        settingsFragment.settingsViewModel.getLanguages();
                final CatalogViewHolder bottomSheetCatalogViewHolder =
                        new CatalogViewHolder(R.layout.layout_bottom_sheet_dialog_item);
                // The adapter's view holder is given the name of the current language, so it can
                // compare each row against the active language.
                bottomSheetCatalogViewHolder.searchText =
                        AppHelpers.getCurrentLanguageName(settingsFragment.requireContext());
                catalogAdapter.binder = bottomSheetCatalogViewHolder;
                languageRecyclerView.setAdapter(catalogAdapter);
                // The listener gets this dialog instance so that it can dismiss the sheet after a
                // language is saved.
                catalogAdapter.listener = new LanguageSelectListener2(settingsFragment, languageDialog);
                // An empty language list hides the list, but the sheet is still shown with no rows
                // to tap.
                if (catalogs.size() > 0) {
                    languageRecyclerView.setVisibility(View.VISIBLE);
                    catalogAdapter.setData(catalogs);
                } else {
                    languageRecyclerView.setVisibility(View.GONE);
                }
                languageDialog.show();
                break;
            case 5:
                settingsFragment.navigateToAction(R.id.action_settingsFragment_to_reportSettingsFragment);
                break;
            case 6:
                settingsFragment.navigateToAction(R.id.action_settingsFragment_to_appSettings);
                break;
            case 8:
                settingsFragment.navigateToAction(R.id.action_settingsFragment_to_securitySettingsFragment);
                break;
            case 9:
                // Same super admin check as entry 1. Without it, changing the current KKM data is
                // ignored and no message is shown.
                if (settingsFragment.session.isSuperAdmin()) {
                    settingsFragment.navigateToAction(R.id.action_settingsFragment_to_changeCurrentKkmData);
                }
                break;
            case 11:
                settingsFragment.navigateToAction(R.id.shiftSettingsFragment);
                break;
        }
    }
}

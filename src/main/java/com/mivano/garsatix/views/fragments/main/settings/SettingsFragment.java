/*
 * Shows the settings menu as a list of rows, each built from strings, icons and repository state
 * read through the shared SettingsViewModel. onViewCreated finds the list and empty-state views,
 * wires the adapter with its row binder and a click listener built with this fragment, and then
 * calls loadSettings. loadSettings rebuilds the whole row list and pushes it into the adapter.
 * clearViewReferences drops the view and adapter references, and the adapter is made again on the
 * next onViewCreated or loadSettings.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LanguageType;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SettingsViewModel;

import app.settings.listeners.SettingsItemClickListener;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.SettingsItemViewHolder;
import app.tasks.AppHelpers;
import app.db.entity.Label;
import app.ui.model.MenuEntry;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment {

    /**
     * Shared by onViewCreated and loadSettings, and each creates it when null. A replacement made
     * after clearViewReferences only reaches the screen once onViewCreated attaches it to the
     * RecyclerView.
     */
    public SimpleRecyclerViewAdapter<MenuEntry, SettingsItemViewHolder> settingsAdapter = null;

    public RecyclerView recyclerView = null;

    /**
     * Shown instead of the list when loadSettings builds no rows.
     */
    public RelativeLayout emptyLayout = null;

    @Override
    public void clearViewReferences() {
        Log.d("SettingsFragment", "clearViewsReference: ");
        // Nulling these lets the destroyed views and the adapter, with its listener built on this
        // fragment, be released; onViewCreated finds or rebuilds them.
        settingsAdapter = null;
        recyclerView = null;
        emptyLayout = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }


    /**
     * Обработчик действия по переходу
     *
     * @param action идентификатор действия(перехода)
     */
    public final void navigateToAction(int action) {
        // Navigates through navController with no arguments and no navigation options, so action
        // must be an id the navigation graph can resolve from the current destination.
        navController.navigate(action, null, null);
    }

    public final void saveLanguage(LanguageType languageType) {
        // Stores the type value under the fixed key "ru", overwriting any earlier choice stored
        // there.
        Prefs.savePreference("ru", languageType.getType());
    }

    /**
     * Загрузка и отображение настроек приложения
     */
    public final void loadSettings() {
        // The adapter is created lazily so setData below always has a target, even after
        // clearViewReferences has nulled it.
        if (settingsAdapter == null) {
            settingsAdapter = new SimpleRecyclerViewAdapter<>();
        }
        // Every row below reads strings, icons and repository state through this view model. The
        // method also writes to emptyLayout and recyclerView, so those must already be assigned,
        // which onViewCreated does before calling it.
        SettingsViewModel viewModel = this.settingsViewModel;
        viewModel.logger.log(LogType.DEBUG, "SettingsViewModel", "getSettings: ");
        List<MenuEntry> menuEntries = new ArrayList<>();

        // Server row: the description names the production or the test server depending on whether
        // the config_environment string equals config_environment_production, and the state line
        // says whether the register session is open.
        String serverTitle = viewModel.getStringById(R.string.title_server_connect);
        String serverDescription = viewModel.contextRef.get()
                .getString(R.string.title_server_connect_desc,
                        viewModel.getStringById(R.string.config_environment).equals(viewModel.getStringById(R.string.config_environment_production))
                                ? viewModel.getStringById(R.string.title_selected_item_production_server)
                                : viewModel.getStringById(R.string.title_selected_item_test_server));
        String serverState = viewModel.getStringById(viewModel.printerSettingsRepository.isSessionOpen()
                ? R.string.title_server_connect_success_desc
                : R.string.title_server_connect_error_desc);
        Drawable serverIcon = viewModel.getIconDrawable(R.drawable.ic_cloud_circle);
        // Reads the same session info that later decides whether the edit row with id 9 is added.
        boolean kkmRegistered = viewModel.printerSettingsRepository.getSessionInfo() != null;
        // The last flag of the server row tells whether the register data are stored. The language row passes false and
        // every other row passes true.
        menuEntries.add(new MenuEntry(1, serverTitle, serverDescription, serverState, serverIcon, kkmRegistered));

        String printerTitle = viewModel.getStringById(R.string.title_printer);
        Context context = viewModel.contextRef.get();
        // Null when no printer is selected; the description then uses the not-connected text in
        // place of the label text.
        Label currentPrinter = viewModel.printerRepository.getCurrent();
        String printerDescription = context.getString(R.string.title_printer_connect_desc,
                currentPrinter != null ? "" + currentPrinter.text
                        : "" + viewModel.getStringById(R.string.title_not_printer_connected));
        // The state line follows isPrinterExist, which is a separate check from whether a current
        // printer was found above.
        String printerState = viewModel.getStringById(viewModel.isPrinterExist()
                ? R.string.title_printer_connect_is_exist : R.string.title_printer_connect_is_no_exist);
        Drawable printerIcon = viewModel.getIconDrawable(R.drawable.ic_print);
        menuEntries.add(new MenuEntry(2, printerTitle, printerDescription, printerState, printerIcon, true));

        String securityTitle = viewModel.contextRef.get().getString(R.string.title_app_security);
        String securityDescription = viewModel.getStringById(R.string.title_security_desc);
        Drawable securityIcon = viewModel.getIconDrawable(R.drawable.ic_security);
        // Rows appear in the order they are added, not by id, so security (8) comes before
        // language (4) and the work shift row (11) sits in fifth place.
        menuEntries.add(new MenuEntry(8, securityTitle, securityDescription, "", securityIcon, true));

        String languageTitle = viewModel.contextRef.get().getString(R.string.title_app_language);
        // The language description formats the current app language name into a template string.
        String languageDescription = viewModel.contextRef.get().getString(R.string.title_app_add_string,
                AppHelpers.getLanguageName(viewModel.contextRef.get()));
        Drawable languageIcon = viewModel.getIconDrawable(R.drawable.ic_translate);
        menuEntries.add(new MenuEntry(4, languageTitle, languageDescription, "", languageIcon, false));

        String workShiftTitle = viewModel.contextRef.get().getString(R.string.title_work_shift);
        String workShiftDescription = viewModel.getStringById(R.string.title_settings_work_shift);
        Drawable workShiftIcon = viewModel.getIconDrawable(R.drawable.ic_open_shift);
        menuEntries.add(new MenuEntry(11, workShiftTitle, workShiftDescription, "", workShiftIcon, true));

        String reportsTitle = viewModel.contextRef.get().getString(R.string.title_app_reports);
        String reportsDescription = viewModel.getStringById(R.string.title_server_reports_desc);
        Drawable reportsIcon = viewModel.getIconDrawable(R.drawable.ic_event_note);
        menuEntries.add(new MenuEntry(5, reportsTitle, reportsDescription, "", reportsIcon, true));

        String defaultsTitle = viewModel.contextRef.get().getString(R.string.title_settings_default_trades_operation);
        String defaultsDescription = viewModel.getStringById(R.string.title_default_settings);
        Drawable defaultsIcon = viewModel.getIconDrawable(R.drawable.ic_check);
        menuEntries.add(new MenuEntry(6, defaultsTitle, defaultsDescription, "", defaultsIcon, true));

        // The edit row is only listed when session info exists, so the list holds seven rows
        // without stored register data and eight with it.
        if (viewModel.printerSettingsRepository.getSessionInfo() != null) {
            String editKkmTitle = viewModel.contextRef.get().getString(R.string.title_app_edit_kkm);
            String editKkmDescription = viewModel.getStringById(R.string.title_edit_kkm_desc);
            Drawable editKkmIcon = viewModel.getIconDrawable(R.drawable.ic_baseline_construction);
            menuEntries.add(new MenuEntry(9, editKkmTitle, editKkmDescription, "", editKkmIcon, true));
        }

        // Both branches set visibility, so exactly one of the list and the empty view is shown.
        if (menuEntries.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            settingsAdapter.setData(menuEntries);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Called after either branch so the list redraws on every reload.
        settingsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "SettingsFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "SettingsFragment",
                "\u041e\u0442\u043a\u0440\u044b\u0442 \u044d\u043a\u0440\u0430\u043d \u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438");
        emptyLayout = view.findViewById(R.id.ll_is_empty_catalog_list);
        // The list view is taken from the freshly inflated layout of this view creation.
        recyclerView = AppHelpers.initRecyclerView(requireView(), R.id.recycler_view_on_catalog_fragment);
        Log.d("SettingsFragment", "setupAdapter: ");
        // Reuses an adapter that an earlier loadSettings call may have made; otherwise creates
        // one.
        if (settingsAdapter == null) {
            settingsAdapter = new SimpleRecyclerViewAdapter<>();
        }
        // Binder and listener are set again on each view creation, because the listener is built
        // with this fragment instance.
        settingsAdapter.binder = new SettingsItemViewHolder(R.layout.layout_settings_item);
        settingsAdapter.listener = new SettingsItemClickListener(this);
        recyclerView.setAdapter(settingsAdapter);
        // Runs last, once the adapter is attached and emptyLayout and recyclerView are set, since
        // loadSettings touches all three.
        loadSettings();
    }


}

/*
 * Shows the list of configured printers on a settings screen and lets the user add printers, open
 * one, delete all of them or show an intro tip. onViewCreated requests permissions and binds views
 * through initViews. It then wires a multi-type adapter with a title row binder and a list row
 * binder, and subscribes to the view model's printer LiveData through observePrinters. The view
 * fields are reused while non-null, so initViews and ensureAdapter can run again from onResume
 * without replacing them. clearViewReferences nulls those fields and drops the printer observers
 * when the view goes away.
 */
package com.mivano.garsatix.views.fragments.main.settings.printer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivano.core.models.enums.LogType;
import app.ui.model.OperationViewItem;
import com.mivano.garsatix.R;
import app.ui.actions.CancelDialogListener3;
import app.ui.actions.PrinterDeleteListener;
import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import com.mivano.garsatix.viewmodels.SettingsViewModel;
import app.ui.viewholders.PrinterBaseViewHolder;
import app.ui.viewholders.PrinterLinearViewHolder;
import app.ui.viewholders.PrinterTitleViewHolder;
import app.recycler.adapters.MultipleRecyclerViewAdapter;
import com.mivano.garsatix.views.fragments.main.settings.BaseFragment;
import app.intro.anim.SimpleIntroView;
import app.printer.bluetooth.AddPrinterClickListener;
import app.printer.bluetooth.OpenPrinterDetailCallback;
import app.printer.bluetooth.PrinterListUpdateObserver;
import app.printer.bluetooth.PrinterMenuCallback;

import java.util.Objects;

public class PrinterSettingsFragment extends BaseFragment {

    private static final String TAG = "PrinterSettingsFragment";

    /**
     * Adapter with one title row type and list row types; onViewCreated sets its binders and item
     * listener, so replacing it with a new instance elsewhere would drop them.
     */
    public MultipleRecyclerViewAdapter<OperationViewItem,
            PrinterTitleViewHolder, PrinterLinearViewHolder, PrinterLinearViewHolder> adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyListLayout;
    public FloatingActionButton addPrinterButton;
    /**
     * Kept from onCreateOptionsMenu; it stays null until the menu is built and again after
     * clearViewReferences.
     */
    public Menu menu;

    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        recyclerView = null;
        emptyListLayout = null;
        addPrinterButton = null;
        adapter = null;
        menu = null;

        // The observers were registered against the view lifecycle owner in observePrinters, so
        // the same owner is used to remove them; the null check covers a view model with no
        // printer LiveData.
        if (settingsViewModel.getObservePrinters() != null && settingsViewModel.getObservePrinters().hasObservers()) {
            settingsViewModel.getObservePrinters().removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_printer_settings, container, false);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.head_printer_settings_menu, menu);
        this.menu = menu;

        // MenuBuilder is the support library's internal menu type, hence the RestrictedApi
        // suppression; forcing optional icons makes icons appear in the overflow list as well.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        // Takes the first item of the inflated menu and recolors its title with the delete color,
        // so the menu resource must contain at least one item.
        MenuItem item = menu.getItem(0);
        Context context = requireContext();
        AppHelpers.setColoredMenuTitle(item, R.string.title_delete_all,
                context.getResources().getColor(R.color.actionDelete), this.requireContext());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_show_intro:

                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Показать подсказку");

                // addPrinterButton is null until initViews has run, and any failure while building
                // or showing the tip is only printed, so this menu tap does not crash the screen.
                try {
                    String introText = getString(R.string.message_intro_on_printer);
                    new SimpleIntroView(requireActivity(), addPrinterButton, introText,
                            "VIEW_ADD_CATEGORY_ID_TAG", OverlayShape.CIRCLE).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // Printers are deleted only through the dialog's positive button, which hands the view
            // model to PrinterDeleteListener; cancel uses the shared listener instance.
            case R.id.delete_printer:
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка удалить все");

                SettingsViewModel viewModel = settingsViewModel;
                Context context = requireContext();
                Objects.requireNonNull(viewModel);
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme);

                String title = context.getString(R.string.title_delete_item);
                dialog.setTitle(title);

                LayoutInflater inflater = LayoutInflater.from(context);
                // No parent is passed because the dialog supplies its own container; the error
                // dialog layout is reused only for its text view.
                @SuppressLint("InflateParams") View dialogView =
                        inflater.inflate(R.layout.layout_error_dialog, null, false);
                TextView textView = dialogView.findViewById(R.id.tv_error_on_error_dialog);
                textView.setText(context.getString(R.string.message_confirm_delete_printer));
                dialog.setView(dialogView);

                dialog.setPositiveButton(context.getString(R.string.action_ok),
                        new PrinterDeleteListener(viewModel));
                dialog.setNegativeButton(context.getString(R.string.action_cancel),
                        CancelDialogListener3.INSTANCE);

                dialog.create();
                dialog.show();
                break;

            case android.R.id.home:
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Назад");
                navigateToDestination(R.id.settingsFragment);
                break;
        }

        // Every selection is reported as handled, including ids not matched above, so none of them
        // reaches other menu handlers.
        return true;
    }

    /**
     * Each field is looked up only when it is null, so calls from both onViewCreated and onResume
     * keep the same views, while after clearViewReferences the fields are fetched again from the
     * current view.
     */
    public final void initViews() {
        Log.d(TAG, "initViews: ");
        View view = requireView();
        if (recyclerView == null) {
            recyclerView = AppHelpers
                    .initRecyclerView(view, R.id.recycler_view_on_printer_settings_fragment);
        }
        if (emptyListLayout == null) {
            emptyListLayout = view.findViewById(R.id.ll_is_empty_printer_list);
        }
        if (addPrinterButton == null) {
            addPrinterButton = view.findViewById(R.id.fab_add_new_printer);
        }
    }

    /**
     * Creates an adapter only when none exists, so the binders and listener set in onViewCreated
     * survive later calls from onResume and observePrinters.
     */
    public final void ensureAdapter() {
        if (adapter == null)
            adapter = new MultipleRecyclerViewAdapter<>();
    }

    public final void observePrinters() {

        ensureAdapter();
        // The observer is bound to the view lifecycle, so LiveData stops delivering and drops it
        // when the view is destroyed; the observer receives the fragment so it can update the
        // list.
        settingsViewModel.getObservePrinters()
                .observe(getViewLifecycleOwner(), new PrinterListUpdateObserver(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();

        Log.d(TAG, "setupToolbar: ");
        // Uses the base class toolbar if it is already set, otherwise finds it in the host
        // activity, then installs it as the support action bar so the options menu and home button
        // route to this fragment.
        AppCompatActivity host = (AppCompatActivity) requireActivity();
        if (toolbar == null)
            toolbar = host.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.head_printer_settings_menu);
        host.setSupportActionBar(toolbar);
        ensureAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Принтеры");


        // The four permissions are requested every time the view is created, and the result goes
        // to the host activity's permission callback under this request code.
        String[] permissionsRequest = new String[4];
        permissionsRequest[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
        permissionsRequest[1] = Manifest.permission.BLUETOOTH_ADMIN;
        permissionsRequest[2] = Manifest.permission.CAMERA;
        permissionsRequest[3] = Manifest.permission.ACCESS_FINE_LOCATION;
        ActivityCompat.requestPermissions(requireActivity(), permissionsRequest,
                10003);

        // recyclerView and the adapter must both exist before the binders are attached and the
        // adapter is set below.
        initViews();
        ensureAdapter();

        Log.d(TAG, "setupAdapter: ");
        PrinterTitleViewHolder headBinder =
                new PrinterTitleViewHolder(R.layout.layout_section_printer);
        PrinterBaseViewHolder bottomBinder =
                new PrinterLinearViewHolder(R.layout.item_of_list_printers);
        // Row taps open the printer menu through PrinterMenuCallback, while the adapter-level
        // listener opens the printer detail.
        bottomBinder.clickListener = new PrinterMenuCallback(this);
        adapter.headBinder = headBinder;
        adapter.bottomBinder = bottomBinder;
        adapter.listener = new OpenPrinterDetailCallback(this);
        // The adapter is attached before observing, so the first printer list emitted lands in an
        // adapter that is already on screen.
        recyclerView.setAdapter(adapter);

        observePrinters();

        Log.d(TAG, "setActions: ");
        addPrinterButton.setOnClickListener(new AddPrinterClickListener(this));
    }
}

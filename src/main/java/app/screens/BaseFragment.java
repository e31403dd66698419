/*
 * Base fragment for screens hosted in the main drawer activity. It holds the injected session and
 * factory, a set of view models filled on demand, and the navigation controller. onViewCreated
 * fills the view models, binds the controller and registers a back-press callback for the view's
 * lifetime. It also clears the nav back stack once when a stored clear-stack request is pending.
 * Role checks read permissions from the session, and the navigation helpers rebind the controller
 * and graph when navigate throws.
 */
package app.screens;

import app.prefs.Prefs;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.bill.model.LogManager;
import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;
import app.ui.actions.ViewModelMapFactory;

import com.mivano.core.models.enums.UserRoles;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.AccountViewModel;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.viewmodels.CatalogViewModel;
import com.mivano.garsatix.viewmodels.CategoryViewModel;
import com.mivano.garsatix.viewmodels.ChecksViewModel;
import com.mivano.garsatix.viewmodels.KkmViewModel;
import com.mivano.garsatix.viewmodels.MeasureViewModel;
import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.viewmodels.SalesViewModel;
import com.mivano.garsatix.viewmodels.SettingsViewModel;
import com.mivano.garsatix.viewmodels.TaxGroupViewModel;
import com.mivano.garsatix.views.activities.MainActivity;

import java.util.Deque;
import java.util.List;

import dagger.android.support.DaggerFragment;

public class BaseFragment extends DaggerFragment {
    /**
     * Read by ClearStackStateCallable; set to zero in the static block.
     */
    public static final int FLAG_NONE;
    public LogManager prefs;
    public ViewModelMapFactory viewModelFactory;
    public SessionManager session;
    /**
     * Null until setupNavController runs in onViewCreated; clearBackStack and the navigation
     * helpers read it.
     */
    public NavController navController;
    public SalesViewModel salesViewModel;
    public ProductViewModel productViewModel;
    public CashierViewModel cashierViewModel;
    public AccountViewModel accountViewModel;
    public MeasureViewModel measureViewModel;
    public CatalogViewModel catalogViewModel;
    public CategoryViewModel categoryViewModel;
    public ChecksViewModel checksViewModel;
    public KkmViewModel kkmViewModel;
    public SettingsViewModel settingsViewModel;
    public TaxGroupViewModel taxGroupViewModel;
    /**
     * Found by setupToolbar in the host activity's layout; stays null if that lookup fails.
     */
    public Toolbar toolbar;

    static {
        FLAG_NONE = 0;
    }

    /**
     * Shows an error dialog and returns false when the session user is a super admin; every other
     * user passes.
     */
    public boolean checkRoleOrWarn() {
        if (this.session.isSuperAdmin()) {
            AppHelpers.showErrorDialog(requireContext(), requireContext().getString(R.string.error_no_has_role));
            return false;
        }
        return true;
    }

    /**
     * Writes false to the IS_SELECTED_IMAGE_PROVIDER preference.
     */
    public void clearImageProviderSelection() {
        Prefs.putBoolean("IS_SELECTED_IMAGE_PROVIDER", false);
    }

    /**
     * Keeps only the current entry in the nav back stack: with three entries, the first two go and
     * the current one stays. With one entry, or no controller yet, nothing changes.
     */
    public void clearBackStack() {
        NavController navController = this.navController;
        if (navController != null) {
            Deque<NavBackStackEntry> deque = navController.getBackStack();
            if (deque.size() > 1) {
                NavBackStackEntry current = this.navController.getCurrentBackStackEntry();
                // Works on the deque returned by getBackStack, so the current entry is read before
                // the clear.
                deque.clear();
                deque.add(current);
            }
        }
    }

    public void clearViewReferences() {
        Log.d("BaseFragment", "clearViewsReference: ");
    }

    /**
     * True when AppHelpers.hasRole finds the cashier role type among the session user's
     * permissions.
     */
    public boolean hasCashierRole() {
        List<String> roles = this.session.getUserPermissions();
        Context context = requireContext();
        AlertDialog dialog = AppHelpers.alertDialog;
        return AppHelpers.hasRole(context, roles, UserRoles.CASHIER.getType());
    }

    /**
     * Same check as hasCashierRole, against the admin role type.
     */
    public boolean hasAdminRole() {
        List<String> roles = this.session.getUserPermissions();
        Context context = requireContext();
        AlertDialog dialog = AppHelpers.alertDialog;
        return AppHelpers.hasRole(context, roles, UserRoles.ADMIN.getType());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Passes the session's permissions to AppHelpers.hasCashierRole.
     */
    public boolean hasAnyRole() {
        List<String> roles = this.session.getUserPermissions();
        return AppHelpers.hasCashierRole(requireContext(), roles);
    }

    public void setupToolbar() {
        // Any failure here, such as a host that is not an AppCompatActivity, is printed and swallowed, so
        // toolbar may stay null.
        try {
            // Runs before the toolbar lookup; before onViewCreated binds navController it does
            // nothing.
            clearBackStack();
            this.toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigation.findNavController throws when the activity has no nav host with this id.
     */
    public void setupNavController() {
        this.navController = Navigation.findNavController(requireActivity(), R.id.nav_host_main_drawer_fragment);
    }

    /**
     * Each view model is created once from this fragment's own ViewModelStore. Later calls, from
     * onResume and onViewCreated, only fill the fields still null.
     */
    public void initViewModels() {
        if (this.settingsViewModel == null) {
            this.settingsViewModel = (SettingsViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(SettingsViewModel.class);
        }
        if (this.measureViewModel == null) {
            this.measureViewModel = (MeasureViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(MeasureViewModel.class);
        }
        if (this.salesViewModel == null) {
            this.salesViewModel = (SalesViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(SalesViewModel.class);
        }
        if (this.productViewModel == null) {
            this.productViewModel = (ProductViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(ProductViewModel.class);
        }
        if (this.cashierViewModel == null) {
            this.cashierViewModel = (CashierViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(CashierViewModel.class);
        }
        if (this.categoryViewModel == null) {
            this.categoryViewModel = (CategoryViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(CategoryViewModel.class);
        }
        if (this.taxGroupViewModel == null) {
            this.taxGroupViewModel = (TaxGroupViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(TaxGroupViewModel.class);
        }
        if (this.catalogViewModel == null) {
            this.catalogViewModel = (CatalogViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(CatalogViewModel.class);
        }
        if (this.checksViewModel == null) {
            this.checksViewModel = (ChecksViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(ChecksViewModel.class);
        }
        if (this.accountViewModel == null) {
            this.accountViewModel = (AccountViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(AccountViewModel.class);
        }
        if (this.kkmViewModel == null) {
            this.kkmViewModel = (KkmViewModel) new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(KkmViewModel.class);
        }
    }

    public void navigateToDestination(int i) {
        Log.d("BaseFragment", "navigateToFragment:destination " + i);
        navigateToDestinationWithArgs(i, null);
    }

    /**
     * The first navigate failure is printed. A second failure, after rebinding, is not caught and
     * reaches the caller.
     */
    public void navigateToDestinationWithArgs(int i, Bundle bundle) {
        Log.d("BaseFragment", "navigateToFragment:destination " + i);
        try {
            this.navController.navigate(i, bundle, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Rebind the controller and reload the graph, then retry
            setupNavController();
            this.navController.setGraph(R.navigation.nav_graph_main_drawer, null);
            this.navController.navigate(i, bundle, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The host must be a MainActivity, or the cast throws; the flag then makes back presses only
     * close the drawer.
     */
    public void setBlocked(boolean blocked) {
        ((MainActivity) requireActivity()).isBlocked = blocked;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the application block time, then fills any view model still null.
        AppHelpers.updateApplicationBlockTime();
        initViewModels();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The keyboard is hidden before clearViewReferences runs.
        AppHelpers.hideKeyboard(requireActivity());
        clearViewReferences();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViewModels();
        // Binding the controller here lets the back callback and the clear-stack step below use
        // navController.
        setupNavController();
        // Tied to the view lifecycle, so the callback goes away with this fragment's view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(this, true));
        // Reads the clear-stack state through ExecutorHolder and waits for the result. Only
        // "APP_CLEAR_STACK_ORDERED" triggers a clear, and the state is then set to
        // "APP_CLEAR_STACK_CLEARED", so the next view does not clear again.
        String str = (String) ExecutorHolder.getInstance().callAndWait(ClearStackStateCallable.INSTANCE);
        if (str == null || !str.equals("APP_CLEAR_STACK_ORDERED")) {
            return;
        }
        clearBackStack();
        AppHelpers.setClearStackState("APP_CLEAR_STACK_CLEARED");
    }
}

/*
 * Builds a User from the name, login, password, cashier number and two role switches, then either
 * updates a stored user (when actionType is "edit_entity") or saves a new one, and navigates back.
 * onCreate reads the mode and userId from the arguments, and onViewCreated binds the views, locks
 * fields for a cashier who is not an admin, and in edit mode fills the form from the stored user.
 * The switches keep selectedRoles in step, and the save menu item runs validateForm before
 * anything is written.
 */
package com.mivano.garsatix.views.fragments.main.catalog.users;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.UserRoles;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import app.db.entity.User;
import app.net.log.ExecutorHolder;
import app.fiscal.init.GetUserCallable;
import app.fiscal.init.ListGetCallable;
import app.fiscal.init.StringLookupCallable;
import app.tasks.AppHelpers;
import app.ui.input.ClearErrorWatcher;
import app.ui.catalog.CatalogBaseFragment;
import app.catalog.users.listeners.UserFragmentRefreshTask;
import app.catalog.users.listeners.UserNameTextWatcher;
import app.catalog.users.listeners.UserSearchTextWatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Экран добавления и редактирования пользователя: учетные данные, номер кассира и роли (администратор / кассир).
 */
public class AddUserFragment extends CatalogBaseFragment
        implements CompoundButton.OnCheckedChangeListener {

    private final static String TAG = "AddUserFragment";

    /**
     * Used for userId when no USER_ID argument is given, which is the add-user case.
     */
    public final static int DEFAULT_ID = 0;

    /**
     * Argument keys read in onCreate; ACTION_TYPE selects the mode and USER_ID the stored user to
     * load.
     */
    public static final String ACTION_TYPE = "action_type";
    public static final String USER_ID = "PARAM_USER_ID";

    public SwitchCompat adminSwitch;
    public SwitchCompat cashierSwitch;

    public TextInputEditText nameInput;
    public TextInputEditText loginInput;
    public TextInputEditText passwordInput;
    public TextInputEditText confirmPasswordInput;
    public TextInputEditText cashierNumberInput;

    /**
     * Filled only by onCheckedChanged, and copied into the user's roles list on save; validateForm
     * refuses an empty set.
     */
    public final Set<String> selectedRoles = new HashSet<>();

    /**
     * Only the exact value "edit_entity" selects edit mode; any other value goes down the add path
     * in onOptionsItemSelected.
     */
    public String actionType = "";
    public int userId = AddUserFragment.DEFAULT_ID;
    public User currentUser = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);

        Log.d(TAG, "fetchCurrentUser: ");
        // Read before the view is made, since onViewCreated checks the user's roles.
        new UserFragmentRefreshTask(this).run();

        // Without arguments the fragment stays in add mode with userId 0.
        if (getArguments() != null) {
            actionType = getArguments().getString(ACTION_TYPE);
            userId = getArguments().getInt(USER_ID, AddUserFragment.DEFAULT_ID);
            prefs.log(LogType.DEBUG, TAG, "onCreate", "actionType " + actionType, "userId " + userId);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, MenuInflater inflater) {
        // Removes items other screens placed in the shared menu, so only this screen's save item
        // shows.
        menu.clear();
        inflater.inflate(R.menu.menu_add_user, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_user, container, false);
    }

    /**
     * Each view is looked up only while its field is null, so calls from both onViewCreated and
     * onResume reuse existing references; after clearViewReferences nulls them, the next call
     * binds to the current view. getView must already exist.
     */
    public final void bindViews() {
        View view = getView();

        if (nameInput == null) {
            nameInput = view.findViewById(R.id.et_user_name_on_add_user);
        }

        if (loginInput == null) {
            loginInput = view.findViewById(R.id.et_user_login_on_add_user);
        }

        if (passwordInput == null) {
            passwordInput = view.findViewById(R.id.et_user_password_on_add_user);
        }

        if (confirmPasswordInput == null) {
            confirmPasswordInput = view.findViewById(R.id.et_user_confirm_password_on_add_user);
        }

        if (cashierNumberInput == null) {
            cashierNumberInput = view.findViewById(R.id.et_cashier_number_on_add_user);
        }

        if (adminSwitch == null) {
            adminSwitch = view.findViewById(R.id.switch_is_admin_on_add_user);
        }

        if (cashierSwitch == null) {
            cashierSwitch = view.findViewById(R.id.switch_is_cashier_on_add_user);
        }
    }

    /**
     * Looks up a user by login through StringLookupCallable. A conflict needs all three: a user
     * was found, its firstName equals the value exactly, and its companyId differs from userId.
     * For example, editing userId 5 and finding a user with companyId 5 is no conflict, so a user
     * can keep its own login. Returns true when there is no conflict.
     */
    public final boolean validateLogin(String loginValue) {
        User existingUser = (User) ExecutorHolder.getInstance()
                .callAndWait(new StringLookupCallable(accountViewModel.userRepository, loginValue));
        // Логин занят другим пользователем
        boolean isExistUserLogin = existingUser != null
                && existingUser.firstName.equals(loginValue)
                && existingUser.companyId != userId;

        if (isExistUserLogin) {
            AppHelpers.setInputError(loginInput, getString(R.string.error_is_exist_user_login));
        } else {
            loginInput.setError(null);
        }

        return !isExistUserLogin;
    }

    /**
     * Same rule as validateLogin, but the lookup goes through GetUserCallable and compares
     * username. The error is shown on nameInput, using the same message string as the login check.
     */
    public final boolean validateName(String userNameValue) {
        User existingUser = (User) ExecutorHolder.getInstance()
                .callAndWait(new GetUserCallable(accountViewModel.userRepository, userNameValue));
        // Имя занято другим пользователем
        boolean isExistUserName = existingUser != null
                && existingUser.username.equals(userNameValue)
                && existingUser.companyId != userId;

        if (isExistUserName) {
            AppHelpers.setInputError(nameInput, getString(R.string.error_is_exist_user_login));
        } else {
            nameInput.setError(null);
        }

        return !isExistUserName;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: required fields, password length
     * and match, login and name lookups, roles, then the cashier number. The repository lookups
     * therefore run only once the cheaper checks have passed.
     */
    public final boolean validateForm() {
        TextInputEditText[] editTexts = {
                nameInput, loginInput, passwordInput, confirmPasswordInput, cashierNumberInput};

        if (!AppHelpers.validateRequiredFields(editTexts, null)) {
            return false;
        }

        // Проверка длины и совпадения паролей
        String password = passwordInput.getText().toString();
        boolean flagPassword = true;

        // A three-character password such as "abc" fails here; "abcd" moves on to the match check,
        // whose error goes on the confirm field.
        if (password.length() < 4) {
            AppHelpers.setInputError(passwordInput, getString(R.string.error_length_password));
            flagPassword = false;
        } else if (!password.equals(confirmPasswordInput.getText().toString())) {
            AppHelpers.setInputError(confirmPasswordInput, getString(R.string.error_confirm_password));
            flagPassword = false;
        }

        if (!flagPassword) return false;

        String loginInputValue = loginInput.getText().toString();

        if (!validateLogin(loginInputValue)) {
            return false;
        }

        String nameInputValue = nameInput.getText().toString();

        if (!validateName(nameInputValue)) {
            return false;
        }

        // Проверка на выбор роли (Кассир / Админ)
        if (selectedRoles.isEmpty()) {
            String error = getString(R.string.error_any_role_not_applied);
            AppHelpers.showErrorDialog(requireContext(), error);
            return false;
        }

        // The cashier number is read as an int when saving; a longer number is refused here.
        try {
            Integer.parseInt(cashierNumberInput.getText().toString());
        } catch (NumberFormatException e) {
            AppHelpers.setInputError(cashierNumberInput, getString(R.string.error_is_wrong_format));
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled; other items return false so they are left to other
        // handlers.
        if (item.getItemId() == R.id.menu_add_user) {
            AppHelpers.hideKeyboard(requireActivity());

            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Сохранить");

            // In edit mode the stored user is loaded by userId first, and its object is changed in
            // place and passed to updateUser.
            if ("edit_entity".equals(actionType)) {
                User oldUser = (User) ExecutorHolder.getInstance()
                        .callAndWait(new ListGetCallable(accountViewModel.userRepository, userId));

                // 1. Проверка формы
                if (!validateForm()) return true;

                // 2. Если старого пользователя нет в базе
                if (oldUser == null) return true;

                // 3. Если данные не для редактирования пользователя
                if (!"edit_entity".equals(actionType)) return true;

                String userNameValue = nameInput.getText().toString();
                String userLoginValue = loginInput.getText().toString();
                String userPasswordValue = passwordInput.getText().toString();
                String operatorNoText = cashierNumberInput.getText().toString();
                // validateForm has already parsed this same text, so the parse succeeds here.
                int operatorNoValue = Integer.parseInt(operatorNoText);
                ArrayList<String> rolesList = new ArrayList<>(selectedRoles);
                // Edited users are saved inactive unless the check below matches.
                boolean statusActive = false;

                oldUser.username = userNameValue;
                // The login is stored in firstName and the password in lastName, which are the
                // fields onViewCreated reads back when prefilling.
                oldUser.firstName = userLoginValue;
                oldUser.lastName = userPasswordValue;
                oldUser.operatorId = operatorNoValue;
                oldUser.roles = rolesList;
                oldUser.active = statusActive;

                // The user stays active only when userId equals currentUser.companyId.
                if (userId == currentUser.companyId) {
                    oldUser.active = true;
                }

                accountViewModel.userRepository.updateUser(oldUser);
                navController.navigateUp();
            } else {
                Log.d(TAG, "createUser: ");

                if (validateForm()) {
                    String userNameValue = nameInput.getText().toString();
                    String userLoginValue = loginInput.getText().toString();
                    String userPasswordValue = passwordInput.getText().toString();
                    String operatorNoText = cashierNumberInput.getText().toString();
                    int operatorNoValue = Integer.parseInt(operatorNoText);
                    ArrayList<String> rolesList = new ArrayList<>(selectedRoles);
                    // The constructor takes name, login, password, cashier number and roles in
                    // that order.
                    User user = new User(userNameValue, userLoginValue, userPasswordValue, operatorNoValue, rolesList);

                    accountViewModel.userRepository.saveUser(user);
                    navController.navigateUp();
                }
            }

            // The save item counts as handled even when validation failed, so the event goes no
            // further.
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds again after clearViewReferences has nulled the fields.
        bindViews();
    }

    @Override
    public void onPause() {
        AppHelpers.hideKeyboard(requireActivity());

        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран " + (actionType.equals("edit_entity") ? "Редактирования" : "Добавления") + " пользователя");

        bindViews();

        // Кассир без прав администратора может менять только пароль
        if (currentUser.isCashier() && !currentUser.isAdmin()) {
            nameInput.setEnabled(false);
            loginInput.setEnabled(false);
            passwordInput.setEnabled(true);
            // A TextInputEditText sits inside an inner frame of its TextInputLayout, so two
            // getParent calls reach the layout; the cast depends on that nesting. A checkable end
            // icon lets the password visibility toggle work while the other fields are locked.
            TextInputLayout layoutPassword = (TextInputLayout) passwordInput.getParent().getParent();
            layoutPassword.setEndIconCheckable(true);
            confirmPasswordInput.setEnabled(true);
            TextInputLayout layoutConfirm = (TextInputLayout) confirmPasswordInput.getParent().getParent();
            layoutConfirm.setEndIconCheckable(true);
            cashierNumberInput.setEnabled(false);
            adminSwitch.setEnabled(false);
            cashierSwitch.setEnabled(false);
        }

        Log.d(TAG, "setupToolbar: ");
        // The toolbar belongs to the activity, so it is looked up there; its navigation icon
        // becomes a cancel icon on this screen.
        toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(requireContext().getDrawable(R.drawable.ic_cancel));

        // The listeners must be attached before the edit-mode setChecked calls below, so those
        // calls go through onCheckedChanged and fill selectedRoles; otherwise an unchanged edit
        // would fail the role check.
        adminSwitch.setOnCheckedChangeListener(this::onCheckedChanged);
        cashierSwitch.setOnCheckedChangeListener(this::onCheckedChanged);

        nameInput.addTextChangedListener(new ClearErrorWatcher(nameInput));
        loginInput.addTextChangedListener(new ClearErrorWatcher(loginInput));
        // Login and name each get a second watcher that is given this fragment, alongside the
        // error-clearing one.
        loginInput.addTextChangedListener(new UserNameTextWatcher(this));
        nameInput.addTextChangedListener(new UserSearchTextWatcher(this));
        passwordInput.addTextChangedListener(new ClearErrorWatcher(passwordInput));
        confirmPasswordInput.addTextChangedListener(new ClearErrorWatcher(confirmPasswordInput));
        cashierNumberInput.addTextChangedListener(new ClearErrorWatcher(cashierNumberInput));

        // In add mode userId is 0, and the form is prefilled only when a user is found and the
        // mode is edit.
        User oldUser = (User) ExecutorHolder.getInstance()
                .callAndWait(new ListGetCallable(accountViewModel.userRepository, userId));

        if (oldUser != null && "edit_entity".equals(actionType)) {
            (((MainActivity) requireActivity())).setToolbarTitle(R.string.fragment_edit_user);

            boolean isAdmin = oldUser.isAdmin();
            adminSwitch.setChecked(isAdmin);
            boolean isCashier = oldUser.isCashier();
            cashierSwitch.setChecked(isCashier);

            String userName = oldUser.username;
            nameInput.setText(userName);
            String userLogin = oldUser.firstName;
            loginInput.setText(userLogin);

            // A login equal to the admin role's type string cannot be changed.
            if (userLogin.equals(UserRoles.ADMIN.getType())) {
                loginInput.setEnabled(false);
            }

            String userPassword = oldUser.lastName;
            // Both password fields get the stored password, so saving without changes passes the
            // match check.
            passwordInput.setText(userPassword);
            confirmPasswordInput.setText(userPassword);

            int operatorNumber = oldUser.operatorId;
            cashierNumberInput.setText(String.valueOf(operatorNumber));
        }

        // This runs in either mode: the login is locked whenever a stored user was found, the
        // current user is an admin, and the stored user's companyId matches currentUser.companyId.
        if ((oldUser != null) && (currentUser.isAdmin() && oldUser.companyId == currentUser.companyId)) {
            loginInput.setEnabled(false);
        }
    }

    /**
     * Maps the switch id to a role type and adds or removes it; because selectedRoles is a set,
     * repeated adds and removes of an absent role change nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        if (id == R.id.switch_is_admin_on_add_user) {
            prefs.log(LogType.TRACE, TAG, "Права админа ", !isChecked ? "Отключено" : "Включено");
            Log.d(TAG, "onCheckedChanged:admin " + isChecked);
            if (isChecked) {
                selectedRoles.add(UserRoles.ADMIN.getType());
            } else {
                selectedRoles.remove(UserRoles.ADMIN.getType());
            }
        } else if (id == R.id.switch_is_cashier_on_add_user) {
            Log.d(TAG, "onCheckedChanged:cashier " + isChecked);
            prefs.log(LogType.TRACE, TAG, "Права кассира ", !isChecked ? "Отключено" : "Включено");
            if (isChecked) {
                selectedRoles.add(UserRoles.CASHIER.getType());
            } else {
                selectedRoles.remove(UserRoles.CASHIER.getType());
            }
        }
    }

    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        adminSwitch = null;
        cashierSwitch = null;
        nameInput = null;
        loginInput = null;
        passwordInput = null;
        confirmPasswordInput = null;
        cashierNumberInput = null;
    }
}

/*
 * Lists the app's users in a RecyclerView fed by a live DAO query, with an empty-state view, a
 * floating button that starts adding a user, and a tip anchored on that button. onViewCreated
 * binds the button, builds the tip, then joins adapter, RecyclerView and empty view through
 * UsersObserver. The options menu can show the tip again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import app.ui.catalog.CatalogBaseFragment;
import app.catalog.users.listeners.AddUserClickListener;
import app.catalog.users.listeners.UserClickListener;
import app.catalog.users.listeners.UserOptionsMenuListener;
import app.catalog.users.listeners.UsersObserver;
import app.intro.anim.SimpleIntroView;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.UserViewHolder;

/**
 * Содержит список всех пользователей приложения.
 */
public class UsersFragment extends CatalogBaseFragment {

    private final static String TAG = "UsersFragment";

    public FloatingActionButton addUserButton = null;

    public final static int DEFAULT_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.head_user_optional_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_users, container, false);
    }

    /**
     * Builds a tip anchored on addUserButton, so the button must be bound first. true calls show()
     * and false only buildTip(). Any exception is printed and swallowed, so a failing tip does not
     * stop the screen from opening.
     */
    public final void showIntro(boolean isShake) {
        try {
            String msgIntroOnUser = getString(R.string.message_intro_on_user);
            SimpleIntroView introForUser =
                    new SimpleIntroView(requireActivity(), addUserButton, msgIntroOnUser, "VIEW_ADD_PRODUCT_ID_TAG", OverlayShape.CIRCLE);

            if (isShake) {
                introForUser.show();
            } else {
                introForUser.buildTip();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false even after showing the tip.
        if (item.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Показать подсказку");
            showIntro(true);
        }
        return false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Пользователи");

        // Bound before showIntro(false), which needs the button as its anchor.
        addUserButton = view.findViewById(R.id.fab_add_new_cashier);
        addUserButton.setOnClickListener(new AddUserClickListener(this));

        showIntro(false);

        // Инициализация адаптера для списка пользователей
        SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter<>();
        // Получение RecyclerView
        RecyclerView recyclerView = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_cashiers_fragment);
        // Получение Empty View
        View emptyView = view.findViewById(R.id.ll_is_empty_cashiers_list);

        // Наблюдение за данными пользователей через ViewModel
        accountViewModel.userRepository.userDao.getAllLive().observe(getViewLifecycleOwner(), new UsersObserver(emptyView, recyclerView, adapter));

        // Настройка адаптера
        UserViewHolder vh = new UserViewHolder(R.layout.item_of_list_users);
        // The row binder, its options-menu listener and the row click listener are set up before
        // the adapter is attached.
        vh.listener = new UserOptionsMenuListener(this);
        adapter.binder = vh;
        adapter.listener = UserClickListener.INSTANCE;

        // Установка адаптера для RecyclerView
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        // Drops the button reference so it does not outlive the view.
        addUserButton = null;
    }
}

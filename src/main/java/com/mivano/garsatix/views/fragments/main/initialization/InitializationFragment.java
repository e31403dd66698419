/*
 * Starting screen for cash register initialization: it shows a single button whose
 * StartInitializationClickListener receives this fragment, and it resets the activity's third
 * bottom menu item to a swap icon with an empty title.
 */
package com.mivano.garsatix.views.fragments.main.initialization;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import app.screens.BaseFragment;
import app.initialization.StartInitializationClickListener;

public class InitializationFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("InitializationFragment", "onCreate: ");

        // Enables the options menu callbacks for this screen. This class does not override
        // onCreateOptionsMenu, so the base class handles them.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("InitializationFragment", "onCreateView: ");
        return inflater.inflate(R.layout.fragment_initialization, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "InitializationFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "InitializationFragment", "Открыт экран Инициализации");

        view.findViewById(R.id.btn_initialization_on_initialization_fragment).setOnClickListener(new StartInitializationClickListener(this));

        MainActivity activity = (MainActivity) requireActivity();
        // Index 2 addresses the third menu item. Its icon and title are reset each time the view
        // is created.
        activity.setMenuItemIcon(2, R.drawable.ic_baseline_swap_vertical_circle);
        activity.setMenuItemTitle(2, R.string.title_empty);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

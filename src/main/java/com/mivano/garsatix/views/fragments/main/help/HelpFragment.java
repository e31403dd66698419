/*
 * Help screen with the release layout shown, a themed logo, and three buttons wired to listeners
 * that each receive this fragment. onViewCreated looks up all the views and attaches the
 * listeners. clearViewReferences later drops those references and detaches observers from the
 * fiscalization status LiveData that belong to the view lifecycle.
 */
package com.mivano.garsatix.views.fragments.main.help;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.tasks.AppHelpers;
import app.screens.BaseFragment;
import app.help.CallPhoneClickListener;
import app.help.SendLogsClickListener;
import app.help.DocumentationClickListener;

import java.util.ArrayList;

public class HelpFragment extends BaseFragment {

    public static final int initialValue = 0;
    public ImageView logoImage = null;
    public Button callButton;
    public Button documentationButton;
    public Button sendLogButton;
    public ArrayAdapter<CharSequence> firstAdapter;
    public ArrayAdapter<CharSequence> secondAdapter;
    public ConstraintLayout debugLayout;
    public ConstraintLayout releaseLayout;

    public HelpFragment() {
        new ArrayList<>();
    }

    @Override
    public void clearViewReferences() {
        Log.d("HelpFragment", "clearViewsReference: ");
        logoImage = null;
        callButton = null;
        documentationButton = null;
        sendLogButton = null;
        debugLayout = null;
        releaseLayout = null;
        firstAdapter = null;
        secondAdapter = null;
        // Runs only when the status LiveData exists and has observers. removeObservers with the
        // view lifecycle owner removes only observers registered with that owner, and other owners
        // stay subscribed.
        if (cashierViewModel.fiscalizationRepository.statusLiveData != null && cashierViewModel.fiscalizationRepository.statusLiveData.hasObservers()) {
            cashierViewModel.fiscalizationRepository.statusLiveData.removeObservers(getViewLifecycleOwner());
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "HelpFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "HelpFragment", "Открыт экран Помощь");
        debugLayout = view.findViewById(R.id.cl_debug_layout_on_help_fragment);
        releaseLayout = view.findViewById(R.id.cl_release_layout_on_help_fragment);
        logoImage = view.findViewById(R.id.iv_logo_current_theme);
        // The debug layout is always hidden and the release layout always shown, so only the
        // release layout's buttons are reachable.
        debugLayout.setVisibility(View.GONE);
        releaseLayout.setVisibility(View.VISIBLE);
        callButton = view.findViewById(R.id.btn_make_call_help_fragment);
        sendLogButton = view.findViewById(R.id.btn_send_log_help_fragment);
        documentationButton = view.findViewById(R.id.btn_open_documentation_help_fragment);
        AppHelpers.setThemedImageResource(logoImage, R.drawable.ic_garsatix_vector, R.drawable.ic_logo_neofiscal);
        // Each listener gets the fragment itself rather than a view, so it acts through the
        // fragment's state.
        callButton.setOnClickListener(new CallPhoneClickListener(this));
        sendLogButton.setOnClickListener(new SendLogsClickListener(this));
        documentationButton.setOnClickListener(new DocumentationClickListener(this));
    }
}

/*
 * Screen where the user enters the initialization token. The text field forces capital letters and
 * has three watchers: one clears errors, one formats the code, and one checks the token length
 * against this fragment. The fragment observes the fiscalization status and the list of cash
 * registers, each through an observer that receives the fragment, and those observers can lock or
 * unlock input through setControlsEnabled. Under GarsaTixTheme the title and info texts are
 * replaced with theme-specific strings.
 */
package com.mivano.garsatix.views.fragments.main.initialization;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SalesViewModel;

import app.ui.input.ClearErrorWatcher;
import app.ui.input.CodeFormatWatcher;
import app.screens.BaseFragment;
import app.initialization.CancelSendTokenClickListener;
import app.initialization.ContinueInitializationClickListener;
import app.initialization.SendTokenConfirmObserver;
import app.initialization.SendTokenStatusObserver;
import app.initialization.TokenLengthWatcher;

public class SendTokenFragment extends BaseFragment implements View.OnKeyListener {

    public TextInputLayout
            inputLayout;

    public Button
            cancelButton,
            initButton;

    public TextView
            infoText,
            titleText;

    /**
     * Computed in onViewCreated from the app_theme string, before initViews reads it.
     */
    public boolean
            isGarsaTixTheme = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_token, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "SendTokenFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "SendTokenFragment", "Открыт экран Отправки токена");

        // Must come before initViews, which uses the flag to choose the texts.
        isGarsaTixTheme = requireContext().getString(R.string.app_theme).equals("GarsaTixTheme");
        initViewModels();
        initViews();
        setActions();
        subscribeObservers();
    }

    public final void initViews() {
        View rootView = requireView();
        Log.d("SendTokenFragment", "initViews: ");
        // Each lookup runs only while its field is null, so the second call from onResume keeps
        // the views bound in onViewCreated. The theme texts are still set again on every call.
        if (null == inputLayout) inputLayout = rootView.findViewById(R.id.et_input_on_send_token);
        if (null == cancelButton)
            cancelButton = rootView.findViewById(R.id.btn_cancel_on_send_token);
        if (null == initButton) initButton = rootView.findViewById(R.id.btn_init_on_send_token);
        if (null == titleText) titleText = rootView.findViewById(R.id.tv_title_initialization_kkm_on_send_token);
        if (null == infoText) infoText = rootView.findViewById(R.id.tv_info_initialization_kkm_on_send_token);
        if (isGarsaTixTheme) {
            titleText.setText(getString(R.string.title_initialization_form_garsatix));
            infoText.setText(getString(R.string.info_init_kkm_garsatix));
        }
    }

    private void setActions() {
        Log.d("SendTokenFragment", "setActions: ");
        cancelButton.setOnClickListener(new CancelSendTokenClickListener(SendTokenFragment.this));
        initButton.setOnClickListener(new ContinueInitializationClickListener(SendTokenFragment.this));
        // Assumes the layout's edit text is a TextInputEditText; getEditText returns null if the
        // layout has none.
        EditText editText = (TextInputEditText) inputLayout.getEditText();
        // Combines plain text input with the caps flag, so the keyboard suggests capital letters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);


        editText.addTextChangedListener(new ClearErrorWatcher(editText));
        editText.addTextChangedListener(new CodeFormatWatcher(editText));
        // Watchers run in the order they are added: clear the error, then format, then check the
        // length.
        editText.addTextChangedListener(new TokenLengthWatcher(SendTokenFragment.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    /**
     * Enables or disables the input, cancel and init buttons together, so the user cannot edit the
     * token or tap again while a request runs.
     */
    public void setControlsEnabled(boolean isEnabled) {
        inputLayout.setEnabled(isEnabled);
        cancelButton.setEnabled(isEnabled);
        initButton.setEnabled(isEnabled);
    }

    private void subscribeObservers() {
        Log.d("SendTokenFragment", "subscribeObservers: ");

        cashierViewModel.resetWorkSessionLiveData();
        // Reset first, so the status observer does not receive a value left over from an earlier
        // session.
        cashierViewModel.fiscalizationRepository.statusLiveData.observe(
                getViewLifecycleOwner(), new SendTokenStatusObserver(this)
        );
        salesViewModel.logger.log(LogType.DEBUG, SalesViewModel.class.getSimpleName(), "getObserveKKM: ");
        // Bound to the view lifecycle, so the cash register list updates reach this screen only
        // while its view exists.
        salesViewModel.kkmRepository.observeAll().observe(
                getViewLifecycleOwner(), new SendTokenConfirmObserver(this));

    }


    @Override
    public void clearViewReferences() {
        Log.d("SendTokenFragment", "clearViewsReference: ");
        inputLayout = null;
        cancelButton = null;
        initButton = null;
        infoText = null;
        titleText = null;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // A key code of 0 is passed on unhandled. The back key is consumed, so back cannot leave
        // this screen while the listener is attached.
        if (keyCode == 0) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}

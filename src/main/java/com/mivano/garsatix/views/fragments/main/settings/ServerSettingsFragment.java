/*
 * Shows the saved BASE_URL in the header next to a URL input. The test-connection button gets a
 * SaveServerUrlClickListener that receives the fragment, and the input's EditText gets a
 * ClearErrorWatcher. The fragment is itself a TextWatcher whose afterTextChanged copies non-empty
 * text into url. The view fields are set in onViewCreated, and clearViewReferences nulls the
 * button, the title and the input layout.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.ui.input.ClearErrorWatcher;
import app.settings.listeners.SaveServerUrlClickListener;

/**
 * Shows the current base URL and tests a new one through SaveServerUrlClickListener. As a
 * TextWatcher, it keeps the last entered address in url.
 */
public class ServerSettingsFragment extends BaseFragment implements TextWatcher {

    /**
     * Starts empty and changes only through afterTextChanged.
     */
    public String url = "";
    public View rootView = null;
    public Button testConnectionButton = null;
    public TextView addressTitleView = null;
    public TextInputLayout urlLayout = null;

    @Override
    public void clearViewReferences() {
        Log.d("PrinterSettingsFragment", "clearViewsReference: ");

        testConnectionButton = null;
        addressTitleView = null;
        urlLayout = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "PrinterSettingsFragment", "onViewCreated: ");
        prefs.log(LogType.TRACE, "PrinterSettingsFragment", "Открыт экран смены сервера");

        prefs.log(LogType.DEBUG, "PrinterSettingsFragment", "initViews: ");

        addressTitleView = (TextView) view.findViewById(R.id.title_address_on_header);

        // The header shows the stored address as read once when the view is created.
        addressTitleView.setText(Prefs.getString("BASE_URL"));

        urlLayout = (TextInputLayout) view.findViewById(R.id.til_url_on_server_settings);

        testConnectionButton = (Button) view.findViewById(R.id.btn_test_connection_on_server_settings);
        testConnectionButton.setOnClickListener(new SaveServerUrlClickListener(this));
        urlLayout.getEditText().addTextChangedListener(new ClearErrorWatcher(urlLayout.getEditText()));

        // Holds the view passed to onViewCreated.
        rootView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is ignored, so clearing the field keeps the previous value. For example,
        // typing "abc" and then deleting it all leaves url as "abc".
        if (!s.toString().isEmpty()) {
            url = s.toString();
            prefs.log(LogType.DEBUG, "PrinterSettingsFragment", url);
        }
    }
}

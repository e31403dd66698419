/*
 * Shows an exit confirmation as a bottom sheet with two buttons. When the view is created, it
 * builds a logger from the host activity, styles both buttons through AppHelpers and hands the
 * dialog itself to the exit and dismiss listeners.
 */
package com.mivano.garsatix.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.tasks.AppHelpers;
import app.screens.SessionManager;
import app.ui.exit.ExitDismissListener;
import app.ui.exit.ExitLogoutListener;
import app.bill.model.LogManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Exit confirmation shown as a bottom sheet. The style comes from getTheme. Confirming goes to
 * ExitLogoutListener; cancelling goes to ExitDismissListener.
 */
public class ExitDialogFragment extends BottomSheetDialogFragment {
    public SessionManager dialogRepository;

    public Button exitButton;
    public Button cancelButton;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_exit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new LogManager is built from the host activity each time the view is created.
        // requireActivity throws if the dialog is not attached.
        LogManager logger = new LogManager(requireActivity());
        logger.log(LogType.DEBUG, "ExitDialogFragment", "onViewCreated");
        exitButton = view.findViewById(R.id.btn_exit_on_exit_fragment_dialog);
        cancelButton = view.findViewById(R.id.btn_cancel_on_exit_fragment_dialog);
        // The two calls differ only in the flag, which gives the exit and cancel buttons different
        // styling.
        AppHelpers.styleButton(exitButton, false);
        AppHelpers.styleButton(cancelButton, true);

        exitButton.setOnClickListener(new ExitLogoutListener(this));
        cancelButton.setOnClickListener(new ExitDismissListener(this));
    }
}

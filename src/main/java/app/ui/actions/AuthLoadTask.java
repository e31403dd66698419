package app.ui.actions;

import app.db.entity.Client;
import app.db.entity.KkmInfo;

import com.mivano.garsatix.viewmodels.AuthViewModel;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            AuthViewModel

// Hands the client and the KKM info to the view model's providers
public final class AuthLoadTask implements Runnable {
    public final AuthViewModel viewModel;
    public final Client firstRequest;
    public final KkmInfo secondRequest;

    public AuthLoadTask(AuthViewModel viewModel, Client User, KkmInfo kkmInfo) {
        this.viewModel = viewModel;
        this.firstRequest = User;
        this.secondRequest = kkmInfo;
    }

    @Override
    public final void run() {
        // Must stay first if any profile listener reads settings that this call sets.
        viewModel.settingsProvider.update(firstRequest);

        viewModel.profileProvider.update(secondRequest);
    }
}

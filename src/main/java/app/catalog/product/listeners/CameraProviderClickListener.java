/*
 * Handles the camera button of the image-source dialog on the add-product screen. When camera and
 * storage permissions are both granted it opens the camera; otherwise it requests them.
 */
package app.catalog.product.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.mivano.garsatix.views.fragments.main.catalog.product.AddProductFragment;

import app.tasks.AppHelpers;

public final class CameraProviderClickListener implements View.OnClickListener {
    public final AddProductFragment fragment;
    public final AlertDialog dialog;

    public CameraProviderClickListener(AddProductFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Log.d("AddProductFragment", "showSelectImageProviderTypeDialog:btnCamera ");
        if (fragment.hasCameraAndStoragePermissions()) {
            AppHelpers.openCamera(fragment, fragment.requireActivity());
        } else {
            fragment.requestRequiredPermissions();
        }
        // The dialog is cancelled on both branches, so the chooser is closed before the camera or
        // the permission prompt appears.
        dialog.cancel();
    }
}

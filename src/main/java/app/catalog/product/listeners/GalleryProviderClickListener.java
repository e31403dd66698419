/*
 * Handles the gallery button of the image-source dialog on the add-product screen. It opens the
 * gallery picker only when camera and storage permissions are both granted, and otherwise requests
 * them.
 */
package app.catalog.product.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.mivano.garsatix.views.fragments.main.catalog.product.AddProductFragment;

import app.tasks.AppHelpers;

public final class GalleryProviderClickListener implements View.OnClickListener {
    public final AddProductFragment fragment;
    public final AlertDialog dialog;

    public GalleryProviderClickListener(AddProductFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Log.d("AddProductFragment", "showSelectImageProviderTypeDialog:btnGallery ");
        if (fragment.hasCameraAndStoragePermissions()) {
            AppHelpers.openGalleryPicker(fragment);
        } else {
            fragment.requestRequiredPermissions();
        }
        // Cancelled whether the picker opened or permissions were requested, so the chooser never
        // stays on screen.
        dialog.cancel();
    }
}

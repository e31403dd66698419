/*
 * Camera button of the image-source dialog on the add-category screen. With all permissions
 * granted it opens the camera for the fragment; otherwise it requests the media permissions. The
 * dialog is cancelled in both cases.
 */
package app.ui.catalog.category;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.mivano.garsatix.views.fragments.main.catalog.category.AddCategoryFragment;

import app.tasks.AppHelpers;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AddCategoryCameraListener implements View.OnClickListener {

    public final AddCategoryFragment fragment;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        Log.d("AddCategoryFragment", "showSelectImageProviderTypeDialog:btnCamera ");
        if (fragment.hasAllPermissions()) {
            AppHelpers.openCamera(fragment, fragment.requireActivity());
        } else {
            fragment.requestMediaPermissions();
        }
        dialog.cancel();
    }
}

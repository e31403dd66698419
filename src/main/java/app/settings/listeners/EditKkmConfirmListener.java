/*
 * Handles the confirm button of the KKM edit dialog: it copies the fragment's input fields into a
 * new KkmInfo, hands that object to KkmSaveRunnable on the shared executor, and navigates back
 * right away without waiting for the save to finish.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxRegimeType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.EditKkmFragment;

import app.net.log.ExecutorHolder;
import app.db.entity.KkmInfo;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class EditKkmConfirmListener implements DialogInterface.OnClickListener {

    public final EditKkmFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.prefs.log(LogType.TRACE, "EditKkmFragment",
                "Нажата кнопка ок");


        fragment.prefs.log(LogType.DEBUG, "EditKkmFragment",
                "updateData");
        KkmInfo kkmInfo = new KkmInfo();
        kkmInfo.clientAreaContext = fragment.clientAreaInput.getText().toString();
        kkmInfo.cashDeskCode = fragment.cashDescCodeInput.getText().toString();
        kkmInfo.taxPayer = fragment.taxPayerInput.getText().toString();
        // The regime is GENERAL only when the view text equals the localized general-regime title
        // exactly; any other text, including an empty field, is stored as SPECIAL.
        kkmInfo.taxRegim =
                fragment.taxRegimeView.getText().toString().equals(fragment.requireContext().getString(R.string.title_tax_regime_general)) ?
                        TaxRegimeType.GENERAL.getCode() :
                        TaxRegimeType.SPECIAL.getCode();

        kkmInfo.inn = fragment.innInput.getText().toString();
        kkmInfo.serialNumber = fragment.serialNumberInput.getText().toString();
        kkmInfo.rnm = fragment.rnmInput.getText().toString();
        kkmInfo.department = fragment.addressInput.getText().toString();
        kkmInfo.shortAddress = fragment.shortAddressInput.getText().toString();
        kkmInfo.address = fragment.addressInput.getText().toString();
        kkmInfo.taxation = fragment.taxationInput.getText().toString();
        kkmInfo.department = fragment.departmentInput.getText().toString();
        // Every KkmInfo built here gets id 1111, so each save targets that one id.
        kkmInfo.id = 1111;
        // Saving is queued rather than awaited; navigateUp below runs without knowing whether the
        // update succeeded.
        ExecutorHolder.getInstance().execute(new KkmSaveRunnable(fragment, kkmInfo));

        fragment.navController.navigateUp();
    }
}

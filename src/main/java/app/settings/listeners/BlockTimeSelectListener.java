/*
 * Applies the block time chosen in the bottom-sheet list: it maps the selected entry's iconIndex
 * to an ApplicationBlockTimeType, passes it to the security settings fragment, refreshes the
 * status text from the stored block type and closes the dialog.
 */
package app.settings.listeners;

import android.text.SpannableString;
import android.util.Log;

import com.mivano.core.models.enums.ApplicationBlockTimeType;
import com.mivano.garsatix.views.fragments.main.settings.SecuritySettingsFragment;

import app.ui.model.MenuEntry;
import app.tasks.AppHelpers;
import app.work.Consumer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class BlockTimeSelectListener implements Consumer {

    public final SecuritySettingsFragment fragment;
    public final BottomSheetDialog dialog;

    @Override
    public void accept(Object object) {
        MenuEntry model = (MenuEntry) object;
        Log.d("SecuritySettingsFragmen", "onItemClick: " +
                "model " +
                model);

        // Indices 1 to 5 give NEVER, 1, 3, 10 and 60 minutes; any other index falls back to
        // MINUTES3, so an entry with index 7 sets three minutes.
        switch (model.iconIndex) {
            case 1:
                fragment.applyBlockTimeType(ApplicationBlockTimeType.NEVER);
                break;
            case 2:
                fragment.applyBlockTimeType(ApplicationBlockTimeType.MINUTES1);
                break;
            case 3:
                fragment.applyBlockTimeType(ApplicationBlockTimeType.MINUTES3);
                break;
            case 4:
                fragment.applyBlockTimeType(ApplicationBlockTimeType.MINUTES10);
                break;
            case 5:
                fragment.applyBlockTimeType(ApplicationBlockTimeType.MINUTES60);
                break;
            default:
                fragment.applyBlockTimeType(ApplicationBlockTimeType.MINUTES3);
        }
        // The status text is read back through AppHelpers after applying, so it shows the stored
        // value rather than the selected row's title.
        SpannableString spannableString =
                new SpannableString(AppHelpers.getApplicationBlockType());
        fragment.statusText.setText(spannableString);
        dialog.dismiss();
    }
}

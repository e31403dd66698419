/*
 * Handles the KKM edit screen's save button. When the stored SHIFT_IS_OPEN flag is set it only
 * shows an info dialog asking to close the shift first; otherwise it builds a confirmation dialog
 * whose OK button runs EditKkmConfirmListener to save and whose cancel button runs
 * EditKkmCancelListener.
 */
package app.settings.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.EditKkmFragment;

import app.tasks.AppHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class EditKkmSaveClickListener implements View.OnClickListener {

  public final EditKkmFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.prefs.log(
      LogType.TRACE, "EditKkmFragment",
      "Нажата кнопка сохранить"
                     );

    // Editing KKM data is refused while a shift is open; the check reads the same SHIFT_IS_OPEN
    // preference that ShiftStatusLoader loads.
    if (Prefs.getBoolean("SHIFT_IS_OPEN")) {

      AppHelpers.showInfoDialog(
        fragment.requireContext(),
        fragment.getString(R.string.message_close_shift_for_continue)
                               );

    } else {

      MaterialAlertDialogBuilder builder =
        new MaterialAlertDialogBuilder(
          fragment.requireContext(),
          R.style.AlertDialogTheme
        );

      String title = fragment.requireContext().
        getString(R.string.title_confirm);

      builder.setTitle(title);

      // The error-dialog layout is reused only for its message TextView, which receives the
      // confirmation text.
      View dialogView = LayoutInflater.from(fragment.requireContext()).inflate(
        R.layout.layout_error_dialog,
        null,
        false
                                                                  );

      TextView textView = dialogView.findViewById(
        R.id.tv_error_on_error_dialog
                                                 );

      textView.setText(
        fragment.requireContext().
          getString(
            R.string.message_confirm_change_data)
                      );

      builder.setView(dialogView);

      // The positive button gets a fresh EditKkmConfirmListener bound to this fragment, which
      // reads the input fields only when pressed.
      builder.setPositiveButton(
        fragment.requireContext()
          .getString(R.string.action_ok),
        new EditKkmConfirmListener(fragment)
               );

      builder.setNegativeButton(
        fragment.requireContext()
          .getString(R.string.action_cancel),
        new EditKkmCancelListener(fragment)
               );

      builder.create();

      builder.show();
    }
  }
}

/*
 * Handles the negative button of the save-confirmation dialog built by EditKkmSaveClickListener:
 * it logs the cancel at TRACE level and cancels the dialog without saving any KKM data.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.EditKkmFragment;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class EditKkmCancelListener implements DialogInterface.OnClickListener {

  public final EditKkmFragment fragment;

  @Override
  public void onClick(
    DialogInterface dialog,
    int which
                     ) {
    fragment.prefs.log(
      LogType.TRACE, "EditKkmFragment",
      "Нажата кнопка отмена"
                     );

    dialog.cancel();
  }
}

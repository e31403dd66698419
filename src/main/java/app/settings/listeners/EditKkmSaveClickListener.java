package app.settings.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.EditKkmFragment;

import app.tasks.AppHelpers;
import e.e.a.c.p.b;
import e.e.a.c.w.d_2;

import lombok.AllArgsConstructor;

/**
 * Save handler for the KKM form. While a shift is open it only shows a message, so the data can
 * change only once the shift is closed.
 */
@AllArgsConstructor
public final class EditKkmSaveClickListener implements View.OnClickListener {

  public final EditKkmFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.prefs.log(
      LogType.TRACE, "EditKkmFragment",
      "Нажата кнопка сохранить"
                     );

    if (d_2.f0("SHIFT_IS_OPEN")) {

      AppHelpers.showInfoDialog(
        fragment.u0(),
        fragment.B(R.string.message_close_shift_for_continue)
                               );

    } else {

      b builder =
        new b(
          fragment.u0(),
          R.style.AlertDialogTheme
        );

      String title = fragment.u0().
        getString(R.string.title_confirm);

      builder.a_4.d = title;

      View dialogView = LayoutInflater.from(fragment.u0()).inflate(
        R.layout.layout_error_dialog,
        null,
        false
                                                                  );

      TextView textView = dialogView.findViewById(
        R.id.tv_error_on_error_dialog
                                                 );

      textView.setText(
        fragment.u0().
          getString(
            R.string.message_confirm_change_data)
                      );

      builder.a_4.p = dialogView;

      // OK leads to EditKkmConfirmListener, which does the saving; Cancel leads to
      // EditKkmCancelListener.
      builder.f(
        fragment.u0()
          .getString(R.string.action_ok),
        new EditKkmConfirmListener(fragment)
               );

      builder.e(
        fragment.u0()
          .getString(R.string.action_cancel),
        new EditKkmCancelListener(fragment)
               );

      builder.a();

      builder.d();
    }
  }
}

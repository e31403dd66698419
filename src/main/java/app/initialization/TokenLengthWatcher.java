/*
 * Hides the soft keyboard once the watched text reaches nine or more characters; the other two
 * TextWatcher callbacks do nothing.
 */
package app.initialization;

import android.text.Editable;
import android.text.TextWatcher;

import app.tasks.AppHelpers;

import com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment;

public class TokenLengthWatcher implements TextWatcher {
   public final SendTokenFragment fragment;

   public TokenLengthWatcher(final SendTokenFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // This runs on every change, so each edit at nine or more characters, such as typing a
      // tenth, hides the keyboard again.
      if (text.toString().length() >= 9) {
         AppHelpers.hideKeyboard(this.fragment.requireActivity());
      }

   }
}

/*
 * Reacts to a non-null value from an observed LiveData by passing the token typed into the
 * fragment's input field on to the confirmation screen. It puts that text into a Bundle under
 * "token", waits one second on the calling thread, hides the progress indicator and then
 * navigates.
 */
package app.initialization;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.tasks.AppHelpers;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment;

import java.util.Objects;

public final class SendTokenConfirmObserver implements Observer {
   public final SendTokenFragment fragment;

   public SendTokenConfirmObserver(final SendTokenFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      SendTokenFragment screen = this.fragment;
      Objects.requireNonNull(screen);
      if (value != null) {
         Bundle args = new Bundle();
         args.putString("token", screen.inputLayout.getEditText().getText().toString());

         // short pause before leaving the screen
         try {
            Thread.sleep(1000L);
         } catch (InterruptedException e) {
            // An interrupt only prints the stack trace; hiding progress and navigating still
            // happen afterwards.
            e.printStackTrace();
         }

         AppHelpers.hideProgress();
         screen.navigateToDestinationWithArgs(R.id.action_sendTokenFragment_to_confirmInitializationFragment, args);
      }

   }
}

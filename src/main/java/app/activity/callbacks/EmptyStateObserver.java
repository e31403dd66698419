/*
 * A LiveData observer that does nothing when the value changes. Its shared INSTANCE can be
 * registered wherever an observer is required.
 */
package app.activity.callbacks;

import androidx.lifecycle.Observer;

public final class EmptyStateObserver implements Observer
{
  public static final EmptyStateObserver INSTANCE=new EmptyStateObserver();

  public final void onChanged(Object value) {
    // Changes are observed but ignored.
  }

  public EmptyStateObserver(){
  }
}

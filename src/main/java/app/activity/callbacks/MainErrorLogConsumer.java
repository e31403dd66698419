/*
 * Writes an Rx error to Logcat at debug level under the MainActivity tag and otherwise drops it.
 * The single shared INSTANCE serves every subscriber.
 */
package app.activity.callbacks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class MainErrorLogConsumer implements Consumer
{
  public final void accept(Object value) {
    Throwable error = (Throwable)value;
    Log.d("MainActivity", "accept:error " + error);
  }

  public MainErrorLogConsumer(){
  }

  public static final MainErrorLogConsumer INSTANCE = new MainErrorLogConsumer();
}

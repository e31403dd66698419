package app.ui.auth;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.auth.SplashFragment;
import io.reactivex.rxjava3.functions.Consumer;

// A class that implements the Consumer interface
public final class SplashErrorConsumer
        implements Consumer {

    // A reference to the SplashFragment that this error consumer is attached to
    public final SplashFragment fragment;

    // Constructor that takes a SplashFragment as an argument
    public SplashErrorConsumer(SplashFragment fragment) {
        // accept casts its argument to Throwable, so any other value throws ClassCastException.
        // The throwable and its message, which may be null, are both logged through this
        // fragment's logger.
        this.fragment = fragment;
    }

    // Implementation of the Consumer interface
    @Override
    public final void accept(Object object) {
        // Cast the incoming object to a Throwable
        Throwable throwable = (Throwable) object;

        // Log an error message using the LogManager instance associated with the fragment
        fragment.logger.log(
                // The log message has an error level of LogType.ERROR
                LogType.ERROR,

                // The log message is associated with the tag "splashFragment"
                "splashFragment",

                // The log message contains a message describing the error
                "onFailure",

                // The log message contains the throwable that caused the error
                throwable,

                // The log message contains the message of the throwable
                throwable.getMessage());
    }
}

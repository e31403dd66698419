package d.a;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * A LifecycleOwner that also hands out its OnBackPressedDispatcher through h().
 */
public interface c_2 extends LifecycleOwner {
	OnBackPressedDispatcher h();
}

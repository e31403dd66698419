/*
 * When an animation on the sales screen ends, sets the toolbar background to one of two theme
 * colors, chosen by the fragment's garsaTixTheme flag.
 */
package app.sales.fragment.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

public class SalesAnimatorEndListener extends AnimatorListenerAdapter {
	
	public final SalesFragment fragment;
	
	public SalesAnimatorEndListener(SalesFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		Log.d("SalesFragment", "onAnimationEnd: ");
		super.onAnimationEnd(animation);
		SalesFragment fragment = this.fragment;
		// The flag is read when the animation ends, not when it starts, so its value at that
		// moment picks the color.
		fragment.setToolbarBackground(fragment.garsaTixTheme ? R.color.colorGarsaTixPrimaryDark : R.color.colorNeoFiscalPrimary);
	}
}

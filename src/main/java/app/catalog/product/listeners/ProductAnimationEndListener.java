/*
 * Restores the product screen's status bar colour when an animation finishes, using the primary
 * dark colour looked up from the activity that fragment.activityRef yields at that moment.
 */
package app.catalog.product.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

public class ProductAnimationEndListener extends AnimatorListenerAdapter {
    public final ProductFragment fragment;

    public ProductAnimationEndListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Log.d("ProductFragment", "onAnimationEnd: ");

        super.onAnimationEnd(animator);
        fragment.setStatusBarColor(ProductFragment.getPrimaryDarkColor(fragment.activityRef.get()));
    }
}

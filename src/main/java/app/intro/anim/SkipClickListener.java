/*
 * Click handler for skipping the intro steps. It does not change the step; it only asks the
 * fragment to request its permissions.
 */
package app.intro.anim;

import android.view.View;

import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class SkipClickListener implements View.OnClickListener {
    public final IntroStepsFragment fragment;

    public SkipClickListener(IntroStepsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requestPermissions();
    }
}

package app.screens;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.base.BlockAppFragment;

import java.util.List;

/**
 * Observes the list of items still pending on the block screen and keeps its progress views in
 * step with it.
 */
public final class ProgressObserver
implements Observer {
    public final BlockAppFragment fragment;

    public ProgressObserver(BlockAppFragment blockAppFragment) {
        this.fragment = blockAppFragment;
    }

    @Override
    public final void onChanged(Object object) {
        BlockAppFragment fragment = this.fragment;
        List list = (List) object;
        // A null list counts as empty, so it hides the progress views and leaves the screen.
        boolean hasItems = list != null && !list.isEmpty();
        // The count starts at -1 and grows on every emission, including the final empty one.
        fragment.lastIndex++;
        fragment.progressTitleView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        fragment.progressBar.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        fragment.progressValueView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        // The total is shown first and the processed count second, so a total of 5 after two
        // emissions reads "5/1".
        fragment.progressValueView.setText(String.format("%s/%s", fragment.totalCount, fragment.lastIndex));
        fragment.progressBar.setProgress(fragment.lastIndex);
        // Nothing left to process: leave the block screen
        if (!hasItems) {
            NavHostFragment.findNavController(fragment).navigate(R.id.splashFragment, null, null);
        }
    }
}

/*
 * Shows the observed measures sorted by title, or the empty-state layout when the list is null or
 * empty.
 */
package app.ui.measure.handlers;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.views.fragments.main.catalog.measure.MeasuresFragment;

import app.db.entity.Measure;

import java.util.Collections;
import java.util.List;

public final class MeasuresListObserver implements Observer {
    public final MeasuresFragment fragment;

    public MeasuresListObserver(MeasuresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List<Measure> measureList = (List) obj;
        if (measureList != null && measureList.size() > 0) {
            // Sorts the emitted list in place, so the list object delivered by the LiveData is
            // reordered as well.
            Collections.sort(measureList, MeasureComparator.INSTANCE);
            // 8 is View.GONE and 0 is View.VISIBLE.
            fragment.emptyLayout.setVisibility(8);
            fragment.recyclerView.setVisibility(0);
            fragment.measuresAdapter.setData(measureList);
        } else {
            // Only visibility changes here. The adapter keeps whatever data it was last given.
            fragment.emptyLayout.setVisibility(0);
            fragment.recyclerView.setVisibility(8);
        }
    }
}

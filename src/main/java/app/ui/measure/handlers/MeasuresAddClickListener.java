/*
 * Handles the add button on the measures list. The tap is always logged, and only users with the
 * admin role are taken to the add-measure screen, with no arguments.
 */
package app.ui.measure.handlers;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.measure.MeasuresFragment;

public final class MeasuresAddClickListener implements View.OnClickListener {
    public final MeasuresFragment fragment;

    public MeasuresAddClickListener(MeasuresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.log(LogType.TRACE,  "MeasuresFragment", "Нажата кнопка Добавить ед. измерения");
        if (fragment.hasAdminRole()) {
            // Null arguments and options open the destination with the defaults defined for this
            // action.
            fragment.navController.navigate(R.id.action_measureFragment_to_addMeasureFragment, null, null);
        }
    }
}

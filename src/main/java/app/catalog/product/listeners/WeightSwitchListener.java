/*
 * Runs after a tap on the weight switch of the add-product screen. It sets the switch label to the
 * weight or piece measure type, matching its checked state, then has the fragment set up its
 * measures adapter again.
 */
package app.catalog.product.listeners;

import android.view.View;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.product.AddProductFragment;

public final class WeightSwitchListener implements View.OnClickListener {
    public final AddProductFragment fragment;

    public WeightSwitchListener(AddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.weightSwitch.setChecked(this.fragment.weightSwitch.isChecked());
        // Checked shows the weight label and unchecked shows the piece label.
        if (fragment.weightSwitch.isChecked()) {
            fragment.weightSwitch.setText(fragment.getString(R.string.title_measure_type_weight));
        } else {
            fragment.weightSwitch.setText(fragment.getString(R.string.title_measure_type_piece));
        }
        // Runs on every tap, whichever state the switch ends in.
        fragment.setupMeasuresAdapter();
    }
}

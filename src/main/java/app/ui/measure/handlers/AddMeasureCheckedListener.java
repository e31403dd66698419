/*
 * Logs a trace entry whenever the default-measure switch on the add-measure screen changes. The
 * entry records whether it was turned on or off, and no other state changes.
 */
package app.ui.measure.handlers;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.catalog.measure.AddMeasureFragment;

public final class AddMeasureCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddMeasureFragment fragment;

    public AddMeasureCheckedListener(AddMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked selects which of the two Russian state words is appended to the message.
        fragment.prefs.log(LogType.TRACE,  "AddMeasureFragmetn", "Установлена по умолчанию ", isChecked ? "Включено" : "Отключено");
    }
}

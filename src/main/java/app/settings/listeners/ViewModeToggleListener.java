/*
 * Toggles the stored STATE_VIEW layout preference for products and categories when the view-mode
 * switch changes, logging the switch position as tile or list.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ApplicationSettingsFragment;

import app.states.LayoutType;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class ViewModeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ApplicationSettingsFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.prefs.log(LogType.TRACE, "ApplicationSettings",
                "Установлено отображение Товаров/Категорий ",
                b ? "Плитка" : "Список");

        // stored view state: 1 = grid, 2 = linear
        int viewState = Prefs.getInt("STATE_VIEW");
        LayoutType gridLayout = LayoutType.GRID_LAYOUT;
        // The stored value alone decides the new one: 1 becomes 2 and any other value, such as 0,
        // becomes 1.
        if (viewState == 1) {
            LayoutType linearLayout = LayoutType.LINEAR_LAYOUT;
            Prefs.putInt("STATE_VIEW", 2);
        } else {
            Prefs.putInt("STATE_VIEW", 1);
        }
    }
}

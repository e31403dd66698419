/*
 * Repaints MainActivity's server status indicator whenever the observed ShiftSettings change. The
 * enabled flag picks the online or offline regime label. Together with the app_theme string
 * resource, it also picks one color that tints the server icon and colors the label.
 */
package app.activity.callbacks;

import android.app.AlertDialog;
import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import app.tasks.AppHelpers;
import app.settings.ShiftSettings;

public final class MainStatusObserver implements Observer<ShiftSettings> {

    public final MainActivity activity;

    public MainStatusObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ShiftSettings shiftSettings) {
        // A null value leaves the icon and label as they were.
        if (shiftSettings != null) {
            boolean enabled = shiftSettings.enabled;
            String regime = enabled ? activity.getString(R.string.title_online_regime) : activity.getString(R.string.title_offline_regime);
            AlertDialog progressDialog = AppHelpers.progressDialog;
            boolean isGarsaTixTheme = activity.getString(R.string.app_theme).equals("GarsaTixTheme");
            // A disabled server gets the "down" color under any theme. An enabled one gets the
            // primary color of the theme that app_theme names, or the other primary color for any
            // other theme value.
            int colorRes = R.color.server_enable_down_txt;
            if (isGarsaTixTheme) {
                if (enabled) {
                    colorRes = R.color.colorGarsaTixPrimary;
                }
            } else if (enabled) {
                colorRes = R.color.colorNeoFiscalPrimary;
            }
            // MULTIPLY blends the color into the icon's pixels.
            activity.serverStateIcon.setColorFilter(ContextCompat.getColor(activity, colorRes), PorterDuff.Mode.MULTIPLY);
            activity.regimeView.setText(regime);
            activity.regimeView.setTextColor(activity.getResources().getColor(colorRes));
        }
    }
}

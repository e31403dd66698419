/*
 * Dialog button listener that closes the activity's navigation drawer at the start edge and then
 * dismisses the dialog. It ignores which button was pressed, passed in i.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import androidx.core.view.GravityCompat;

import com.mivano.garsatix.views.activities.MainActivity;

public final class DrawerCloseClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DrawerCloseClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // GravityCompat.START resolves to left or right according to layout direction, so
        // right-to-left locales close the correct drawer.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        dialogInterface.dismiss();
    }
}

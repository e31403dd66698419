/*
 * Refreshes the main screen's header whenever the observed KKM info changes. Each call first
 * clears the user and role labels, then fills the register fields from the KkmInfo or shows an
 * initialization notice when there is none. After that it writes the current shift's user name and
 * a role list. The user is read from the main controller at change time, not carried by the
 * observed value.
 */
package app.activity.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.db.entity.KkmInfo;
import app.db.entity.User;
import app.tasks.AppHelpers;
import com.mivano.core.models.enums.UserRoles;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

public final class SessionInfoObserver implements Observer {
    public final MainActivity activity;

    public SessionInfoObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object kkmInfoObj) {
        KkmInfo kkmInfo = (KkmInfo) kkmInfoObj;
        // The user comes from the controller on every change, so it reflects whatever shift is
        // current when the KKM info updates.
        User user = activity.mainController.getCurrentShift();
        
        // User and role labels are reset first, so with no current user they keep the empty-data
        // title instead of stale text.
        String emptyDataTitle = activity.getString(R.string.title_empty_data);
        activity.userView.setText(emptyDataTitle);
        activity.rolesView.setText(emptyDataTitle);
        
        // Without KKM info, visibility is left as it was; only the texts change to the notice and
        // empty titles.
        if (kkmInfo == null) {
            activity.customerNameView.setText(activity.getString(R.string.title_attention_need_initialization));
            activity.addressView.setText(emptyDataTitle);
            activity.innView.setText(emptyDataTitle);
            activity.zmnView.setText(emptyDataTitle);
            activity.kkmSerialView.setText(emptyDataTitle);
        } else {
            activity.customerNameView.setVisibility(View.VISIBLE);
            activity.addressView.setVisibility(View.VISIBLE);
            activity.innView.setVisibility(View.VISIBLE);
            activity.zmnView.setVisibility(View.VISIBLE);
            activity.kkmSerialView.setVisibility(View.VISIBLE);
            activity.regimeView.setVisibility(View.VISIBLE);
            activity.spacerView.setVisibility(View.VISIBLE);
            
            AppHelpers.setTextSafely(activity.customerNameView, kkmInfo.taxPayer);
            AppHelpers.setTextSafely(activity.addressView, kkmInfo.address);
            AppHelpers.setTextSafely(activity.innView, kkmInfo.inn);
            AppHelpers.setTextSafely(activity.zmnView, kkmInfo.serialNumber);
            AppHelpers.setTextSafely(activity.kkmSerialView, kkmInfo.rnm);
        }
        
        if (user != null) {
            TextView userView = activity.userView;
            TextView rolesView = activity.rolesView;
            AlertDialog currentDialog = AppHelpers.alertDialog;
            
            StringBuilder rolesBuilder = new StringBuilder();
            int rolesCount = user.roles.size();
            int roleIndex = 0;
            
            // Known roles append their localized titles, and every role, known or not, is followed
            // by ", " or, if last, ". ". For example, an admin role followed by a cashier role
            // gives "<admin title>, <cashier title>. ", while an unknown role adds only its
            // separator.
            for (String role : user.roles) {
                if (UserRoles.ADMIN.getType().equals(role)) {
                    rolesBuilder.append(AppHelpers.contextRef.get().getString(R.string.title_user_role_admin));
                }
                if (UserRoles.CASHIER.getType().equals(role)) {
                    rolesBuilder.append(AppHelpers.contextRef.get().getString(R.string.title_user_role_cashier));
                }
                
                if (rolesCount == 1 || rolesCount - 1 == roleIndex) {
                    rolesBuilder.append(". ");
                } else {
                    rolesBuilder.append(", ");
                }
                roleIndex++;
            }
            
            userView.setText(user.username);
            rolesView.setText(rolesBuilder.toString());
        }
    }
}

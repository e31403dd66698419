/*
 * Click handler for the help screen's user guide button. It logs the tap and opens the web page
 * destination only when AppHelpers reports an internet connection.
 */
package app.help;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.help.HelpFragment;

import app.tasks.AppHelpers;

public final class DocumentationClickListener implements View.OnClickListener {


    public final HelpFragment fragment;

    public DocumentationClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HelpFragment fragment = this.fragment;
        fragment.prefs.log(LogType.DEBUG, "HelpFragment", "btnOpenDocumentation: ");
        fragment.prefs.log(LogType.TRACE, "HelpFragment",
                "Нажата кнопка Руководство пользователя");
        // Without a connection, the tap does nothing here beyond the two log entries.
        if (AppHelpers.checkInternetConnection(fragment.requireActivity())) {
            fragment.navController.navigate(R.id.wepPageFragment, null, null);
        }

    }
}

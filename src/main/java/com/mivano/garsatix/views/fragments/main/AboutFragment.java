/*
 * Fills the about screen. It logs the opening, picks the logo through AppHelpers with one drawable
 * per theme, and chooses the app-name string by comparing app_theme with a fixed theme name. The
 * developer and date texts come straight from string resources, and the version text is built from
 * the literal "3.0.12" and CHECK_REQUEST_CODE.
 */
package com.mivano.garsatix.views.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.common.RequestCodes;
import app.tasks.AppHelpers;
import app.screens.BaseFragment;

public class AboutFragment extends BaseFragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_app, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "AboutFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "AboutFragment","Открыт экран О приложении");


        TextView info_app_name_textView=view.findViewById(R.id.info_app_name_on_about_fragment);
        TextView info_dev_textView=view.findViewById(R.id.info_dev_on_about_fragment);
        TextView info_date_textView=view.findViewById(R.id.info_date_on_about_fragment);
        TextView version_textView=view.findViewById(R.id.info_version_on_about_fragment);

        ImageView iv_logo_current_theme_on_about_fragment=view.findViewById(R.id.iv_logo_current_theme_on_about_fragment);

        // Both logo drawables are passed, and the helper picks one for the current theme.
        AppHelpers.setThemedImageResource(iv_logo_current_theme_on_about_fragment, R.drawable.ic_logo_garsatix, R.drawable.ic_logo_neofiscal);


        if (requireContext().getString(R.string.app_theme).equals("GarsaTixTheme")) {
            info_app_name_textView.setText(getString(R.string.info_app_name_garsatix_on_about_fragment));
        }else{
            info_app_name_textView.setText(getString(R.string.info_app_name_on_about_fragment));
        }
        info_dev_textView.setText(getString(R.string.info_dev_on_about_fragment));
        info_date_textView.setText(getString(R.string.info_date_on_about_fragment));
        // The version is built from the same "3.0.12" literal and CHECK_REQUEST_CODE as the splash
        // revision, so the two screens show matching numbers.
        version_textView.setText(String.format("%s.%s","3.0.12", RequestCodes.CHECK_REQUEST_CODE));



    }
}

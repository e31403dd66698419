/*
 * Shows a web page in a WebView, with the activity's bottom navigation hidden while the page is
 * visible. onCreate picks the URL: the "urlPath" argument, or the documentation_url string when
 * there are no arguments. onViewCreated hides the navigation and loads the page, or it shows a
 * message view for an empty or invalid URL. onStop makes the navigation visible again.
 */
package com.mivano.garsatix.views.fragments.main.help;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import app.tasks.AppHelpers;
import app.pos.front.util.CustomWebViewClient;
import app.screens.BaseFragment;

public class WepPageFragment extends BaseFragment {
    public String url;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wep_page, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // When arguments exist but lack "urlPath", getString returns null. The empty message
            // view is then shown instead of the default documentation page.
            url = args.getString("urlPath");
        } else {
            url = getString(R.string.documentation_url);
        }
    }

    @Override
    public void onStop() {
        // The cast means the host activity must be MainActivity, or a ClassCastException is
        // thrown. Restoring visibility here gives the bar back to other screens even when this
        // fragment's view is kept.
        MainActivity activity = (MainActivity) requireActivity();
        activity.bottomNavigationView.setVisibility(View.VISIBLE);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "WepPageFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "WepPageFragment", "Открыт экран руководство пользователя");
        MainActivity activity = (MainActivity) requireActivity();
        activity.bottomNavigationView.setVisibility(View.GONE);
        WebView webView;
        TextView empty = view.findViewById(R.id.tv_empty_on_web_page);
        if (url != null && !url.isEmpty()) {
            // A non-empty URL that AppHelpers.isValidUrl rejects shows the invalid-URL message in
            // red.
            if (AppHelpers.isValidUrl(url)) {
                webView = view.findViewById(R.id.wv_page_on_web_page);
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(false);
                webView.getSettings().setSupportZoom(false);
                webView.setWebViewClient(new CustomWebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                // A transparent background lets the layout behind the page show through.
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.loadUrl(url);
            } else {
                empty.setVisibility(View.VISIBLE);
                empty.setText(getString(R.string.error_invalid_url));
                empty.setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            // A null or empty URL shows the message view with the text its layout sets.
            empty.setVisibility(View.VISIBLE);
        }
    }
}

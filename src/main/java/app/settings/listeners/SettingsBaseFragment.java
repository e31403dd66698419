/*
 * A BaseFragment subclass whose onCreateView just delegates to the parent, so view creation
 * behaves exactly as in BaseFragment.
 */
package app.settings.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.BaseFragment;

public class SettingsBaseFragment extends BaseFragment {

  @Override
  public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState
                          ) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}

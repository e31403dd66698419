package com.mivano.garsatix.views.fragments.main.settings;

import app.settings.listeners.SettingsBaseFragment;

/**
 * Base of the settings screens; SettingsBaseFragment does the work.
 */
public class BaseFragment extends SettingsBaseFragment {
}

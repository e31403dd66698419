/*
 * Abstract base for catalog screens whose view creation, view-created and pause callbacks only
 * delegate to BaseFragment. Its one addition is the public toolbar2 field, which stays null until
 * assigned.
 */
package app.ui.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.screens.BaseFragment;

/**
 * toolbar2 is assigned by the screens that use a collapsing toolbar.
 */
public abstract class CatalogBaseFragment extends BaseFragment {

    public Toolbar toolbar2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only calls the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}

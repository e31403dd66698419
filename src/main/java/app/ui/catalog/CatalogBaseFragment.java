package app.ui.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.screens.BaseFragment;

/**
 * toolbar2 is never assigned here.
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
     * Only sets v0; the superclass version is not called.
     */
    @Override
    public void e0() {
        v0 = true;
    }
}

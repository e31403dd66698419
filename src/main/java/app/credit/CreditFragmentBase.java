package app.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.BaseFragment;
import app.tasks.AppHelpers;

public class CreditFragmentBase extends BaseFragment {

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.T(inflater, container, savedInstanceState);
    }

    @Override
    public void l0() {
        // Both this and m0 hide the soft keyboard. This one does not call the superclass.
        AppHelpers.hideKeyboard(t0());
        // базовая реализация встроена: отмечаем её вызов
        v0 = true;
    }

    @Override
    public void m0() {
        // The keyboard is hidden before the superclass method runs.
        AppHelpers.hideKeyboard(t0());
        super.m0();
    }
}

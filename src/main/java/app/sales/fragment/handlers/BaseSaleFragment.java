package app.sales.fragment.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.BaseFragment;
import app.tasks.AppHelpers;

/**
 * Base for sale screens. It sets up view models before the parent class runs its own j0 and
 * view-creation logic.
 */
public class BaseSaleFragment extends BaseFragment {

	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void j0() {
		// initViewModels runs before super in both j0 and onViewCreated, so it can run more than
		// once per instance.
		initViewModels();
		super.j0();
	}
	
	// Hides the keyboard and marks the lifecycle call as handled without calling super
	@Override
	public void l0() {
		AppHelpers.hideKeyboard(t0());
		v0 = true;
		
	}
	
	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		initViewModels();
		super.onViewCreated(rootView, savedInstanceState);
		
	}
	
	
}

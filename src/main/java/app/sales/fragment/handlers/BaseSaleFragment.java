package app.sales.fragment.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.BaseFragment;
import app.tasks.AppHelpers;

/**
 * Base for sale screens. It sets up view models before the parent class runs its own onResume and
 * view-creation logic.
 */
public class BaseSaleFragment extends BaseFragment {

	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		// initViewModels runs before super in both onResume and onViewCreated, so it can run more than
		// once per instance.
		initViewModels();
		super.onResume();
	}
	
	// Hides the keyboard and marks the lifecycle call as handled without calling super
	@Override
	public void onStart() {
		AppHelpers.hideKeyboard(requireActivity());
		super.onStart();
		
	}
	
	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		initViewModels();
		super.onViewCreated(rootView, savedInstanceState);
		
	}
	
	
}

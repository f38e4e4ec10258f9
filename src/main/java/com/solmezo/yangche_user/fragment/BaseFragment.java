package com.solmezo.yangche_user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps one view per fragment instance. Subclasses build it in createView, which runs only while
 * rootView is null.
 */
public abstract class BaseFragment extends Fragment {

	protected View rootView;
	private Activity activity;

	public abstract View createView(LayoutInflater inflater,
			ViewGroup container, Bundle saveInstanceState);

	/**
	 * The Activity captured when the view was first built, and null before that.
	 */
	public Activity getHostActivity() {
		return activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle saveInstanceState) {

		// the view is created once and reused afterwards
		if (rootView == null) {
			activity = getActivity();
			rootView = createView(inflater, container, saveInstanceState);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// detach the cached view so it can be added again later
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
	}

}

/*
 * Shows the fragment_about_us layout and reports a settings page view named About Us each time its
 * view is created; the analytics helper comes from Dagger injection in onAttach.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsadex.bhandroid.R;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.android.support.AndroidSupportInjection;

/**
 * The about page: what the app is, from the string resources.
 */
public class AboutUsFragment extends Fragment {

	BHAnalyticHelper bhAnalyticHelper;

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so bhAnalyticHelper is set before onCreateView
		// uses it.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		bhAnalyticHelper.sendSettingPageView("About Us", null, "About Us", "About Us");
		return inflater.inflate(R.layout.fragment_about_us, container, false);
	}
}

package com.selsadex.bhandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tablet home page: HomeFragment's screen (the adapters pick their tablet rows) with the
 * tablet's own listeners.
 */
public class HomeFragmentTablet extends HomeFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView.setOnRefreshListener(new HomeFragmentTablet$1(this));
		listView.setOnLastItemVisibleListener(new HomeFragmentTablet$2(this));
		listView.setOnItemClickListener(new HomeFragmentTablet$3(this));
		return view;
	}
}

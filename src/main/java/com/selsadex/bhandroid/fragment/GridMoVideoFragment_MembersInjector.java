/*
 * Dagger members injector for GridMoVideoFragment: create wraps a provider of the analytics
 * helper, and each injectMembers call takes one value from it and writes it into the fragment's
 * field.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridMoVideoFragment_MembersInjector
    implements MembersInjector<GridMoVideoFragment> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public GridMoVideoFragment_MembersInjector(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<GridMoVideoFragment> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new GridMoVideoFragment_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(GridMoVideoFragment instance) {
    // Injection happens after the fragment exists, so the field stays unset until this runs.
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectBhAnalyticHelper(
      GridMoVideoFragment instance, BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

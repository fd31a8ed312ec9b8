/*
 * Dagger members injector that sets the analytics helper field on a GalleryFragment, reading one
 * value from the provider captured at construction each time injectMembers runs.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public GalleryFragment_MembersInjector(Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<GalleryFragment> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new GalleryFragment_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  /**
   * Can be called alone to set the helper without a provider; the field must not be private for
   * this write to compile.
   */
  public static void injectBhAnalyticHelper(
      GalleryFragment instance, BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

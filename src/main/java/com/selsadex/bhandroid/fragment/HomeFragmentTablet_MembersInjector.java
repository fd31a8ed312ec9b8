/*
 * Sets the bhAnalyticHelper field on HomeFragmentTablet instances for Dagger. create wraps a
 * provider of the helper. Each injectMembers call asks that provider for a helper and passes it to
 * the static injectBhAnalyticHelper, which assigns the field directly, so the field has to stay
 * visible within this package.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentTablet_MembersInjector implements MembersInjector<HomeFragmentTablet> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public HomeFragmentTablet_MembersInjector(Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<HomeFragmentTablet> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new HomeFragmentTablet_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(HomeFragmentTablet instance) {
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectBhAnalyticHelper(HomeFragmentTablet instance,
      BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

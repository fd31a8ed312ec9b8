/*
 * Dagger injector for HomeFragment that fills its bhAnalyticHelper field. The provider given to
 * create or to the constructor is kept and read once per injectMembers call. The value is then
 * assigned through the static injectBhAnalyticHelper, which can also be called on its own to set
 * the field without a provider.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public HomeFragment_MembersInjector(Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new HomeFragment_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectBhAnalyticHelper(HomeFragment instance,
      BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

/*
 * Dagger members injector that sets the analytics helper on an already built AboutUsFragment: the
 * provider captured at construction is read once per injectMembers call and the value goes through
 * the static setter.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public AboutUsFragment_MembersInjector(Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<AboutUsFragment> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new AboutUsFragment_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    // A new get call runs on each injection, so whether fragments share one helper depends on how
    // the provider is bound.
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectBhAnalyticHelper(AboutUsFragment instance, BHAnalyticHelper bhAnalyticHelper) {
    // The direct field write means the fragment's field must be visible from this package.
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

/*
 * Supplies SectionFragment with its BHAnalyticHelper. The constructor or the static create stores
 * a provider. injectMembers reads one helper from it per call and delegates to the static
 * injectBhAnalyticHelper, which only assigns the fragment's bhAnalyticHelper field, so a second
 * injectMembers call replaces any helper set earlier.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionFragment_MembersInjector implements MembersInjector<SectionFragment> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public SectionFragment_MembersInjector(Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<SectionFragment> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new SectionFragment_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(SectionFragment instance) {
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectBhAnalyticHelper(SectionFragment instance,
      BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

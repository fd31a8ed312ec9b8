/*
 * Injects a BHAnalyticHelper into the bhAnalyticHelper field of MoVideoFragment. injectMembers
 * takes the helper from the stored provider at call time, not at construction, so nothing is
 * fetched until a fragment is injected. The static injectBhAnalyticHelper does the plain field
 * write and needs a non-null instance.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoVideoFragment_MembersInjector implements MembersInjector<MoVideoFragment> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public MoVideoFragment_MembersInjector(Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<MoVideoFragment> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new MoVideoFragment_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(MoVideoFragment instance) {
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectBhAnalyticHelper(MoVideoFragment instance,
      BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

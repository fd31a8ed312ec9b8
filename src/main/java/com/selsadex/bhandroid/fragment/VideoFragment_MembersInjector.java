/*
 * Dagger injector that gives VideoFragment its BHAnalyticHelper. It holds only the provider. On
 * each injectMembers call it takes a helper from the provider and writes it to the fragment's
 * bhAnalyticHelper field through the static injectBhAnalyticHelper, which other code may call
 * directly to set the field without a provider.
 */
package com.selsadex.bhandroid.fragment;

import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public VideoFragment_MembersInjector(Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new VideoFragment_MembersInjector(bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectBhAnalyticHelper(VideoFragment instance,
      BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

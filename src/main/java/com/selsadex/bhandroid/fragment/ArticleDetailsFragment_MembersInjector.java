/*
 * Dagger members injector that fills three fields of an ArticleDetailsFragment (login listener,
 * login preferences and analytics helper) from providers captured once at construction.
 * injectMembers asks each provider for a value and routes it through the matching static setter;
 * the static setters can also be called alone to set one field without a provider.
 */
package com.selsadex.bhandroid.fragment;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailsFragment_MembersInjector
    implements MembersInjector<ArticleDetailsFragment> {
  /**
   * Providers are held, not values, so each injectMembers call gets what the provider returns at
   * that moment.
   */
  private final Provider<LoginListenerImpl> loginListenerImplProvider;
  private final Provider<LoginPreferences> loginPreferencesProvider;
  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public ArticleDetailsFragment_MembersInjector(
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.loginListenerImplProvider = loginListenerImplProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<ArticleDetailsFragment> create(
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new ArticleDetailsFragment_MembersInjector(
        loginListenerImplProvider, loginPreferencesProvider, bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(ArticleDetailsFragment instance) {
    // The three fields are set one after another in this order, and a provider that throws stops
    // the rest from being set, leaving the fragment partly injected.
    injectLoginListenerImpl(instance, loginListenerImplProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectLoginListenerImpl(
      ArticleDetailsFragment instance, LoginListenerImpl loginListenerImpl) {
    // Plain field writes, so the fragment's three fields must be reachable from this package
    // rather than private.
    instance.loginListenerImpl = loginListenerImpl;
  }

  public static void injectLoginPreferences(
      ArticleDetailsFragment instance, LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  public static void injectBhAnalyticHelper(
      ArticleDetailsFragment instance, BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

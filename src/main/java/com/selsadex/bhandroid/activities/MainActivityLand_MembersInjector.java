/*
 * Fills three fields of a MainActivityLand with objects taken from Dagger providers: login
 * preferences, a login listener and an analytics helper. The constructor or create stores the
 * three providers, and injectMembers later asks each one for a value and passes it to a static
 * setter that assigns the activity field directly. Those setters can also be called alone to set
 * one field. They reach the fields because the activity is in the same package.
 */
package com.selsadex.bhandroid.activities;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityLand_MembersInjector implements MembersInjector<MainActivityLand> {
  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<LoginListenerImpl> loginListenerImplProvider;

  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public MainActivityLand_MembersInjector(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.loginListenerImplProvider = loginListenerImplProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<MainActivityLand> create(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new MainActivityLand_MembersInjector(
        loginPreferencesProvider, loginListenerImplProvider, bhAnalyticHelperProvider);
  }

  /**
   * Calls get() on each provider once per call, in the order preferences, listener, analytics, so
   * a second call replaces all three fields with whatever the providers then return.
   */
  @Override
  public void injectMembers(MainActivityLand instance) {
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectLoginListenerImpl(instance, loginListenerImplProvider.get());
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectLoginPreferences(
      MainActivityLand instance, LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  public static void injectLoginListenerImpl(
      MainActivityLand instance, LoginListenerImpl loginListenerImpl) {
    instance.loginListenerImpl = loginListenerImpl;
  }

  public static void injectBhAnalyticHelper(
      MainActivityLand instance, BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

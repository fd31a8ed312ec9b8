/*
 * Injects a MainActivity with three dependencies taken from Dagger providers: login preferences, a
 * login listener and an analytics helper. injectMembers drives the work, calling each stored
 * provider and handing the result to a matching static method that writes the activity field. The
 * static methods take the value as a parameter, so a caller already holding the object can set one
 * field without the providers.
 */
package com.selsadex.bhandroid.activities;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<LoginListenerImpl> loginListenerImplProvider;

  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public MainActivity_MembersInjector(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.loginListenerImplProvider = loginListenerImplProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new MainActivity_MembersInjector(loginPreferencesProvider, loginListenerImplProvider,
        bhAnalyticHelperProvider);
  }

  /**
   * Fields are written one after another; if an earlier provider's get() throws, the later fields
   * keep their previous values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectLoginListenerImpl(instance, loginListenerImplProvider.get());
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectLoginPreferences(MainActivity instance, LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  public static void injectLoginListenerImpl(MainActivity instance, LoginListenerImpl loginListenerImpl) {
    instance.loginListenerImpl = loginListenerImpl;
  }

  /**
   * Writes the value unchanged, including null, since the parameter is not checked.
   */
  public static void injectBhAnalyticHelper(MainActivity instance, BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

/*
 * Fills three package-visible fields of a MainActivityLandNew with objects drawn from Dagger
 * providers. The static create wraps the providers in an injector. injectMembers then takes one
 * value from each provider and passes it to a static setter that writes the field directly. The
 * setters can also be called alone to set a single field. Because the fields are assigned
 * directly, they must not be private and the activity must stay in this package.
 */
package com.selsadex.bhandroid.activities;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityLandNew_MembersInjector
    implements MembersInjector<MainActivityLandNew> {
  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<LoginListenerImpl> loginListenerImplProvider;

  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public MainActivityLandNew_MembersInjector(Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.loginListenerImplProvider = loginListenerImplProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<MainActivityLandNew> create(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new MainActivityLandNew_MembersInjector(loginPreferencesProvider, loginListenerImplProvider, bhAnalyticHelperProvider);
  }

  /**
   * The order here is preferences, then login listener, then analytics helper. Each get() call
   * asks its provider at this moment.
   */
  @Override
  public void injectMembers(MainActivityLandNew instance) {
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectLoginListenerImpl(instance, loginListenerImplProvider.get());
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectLoginPreferences(MainActivityLandNew instance,
      LoginPreferences loginPreferences) {
    // Plain field write with no null check.
    instance.loginPreferences = loginPreferences;
  }

  public static void injectLoginListenerImpl(MainActivityLandNew instance,
      LoginListenerImpl loginListenerImpl) {
    instance.loginListenerImpl = loginListenerImpl;
  }

  public static void injectBhAnalyticHelper(MainActivityLandNew instance,
      BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

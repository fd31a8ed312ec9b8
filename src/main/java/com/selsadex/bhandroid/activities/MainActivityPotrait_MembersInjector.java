/*
 * Sets the login preferences, login listener and analytics helper fields of a MainActivityPotrait
 * from three Dagger providers held by this injector. Values flow from the providers through
 * injectMembers into the static inject methods, each of which writes one field of the given
 * activity. No field is read back, and nothing is checked before writing.
 */
package com.selsadex.bhandroid.activities;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityPotrait_MembersInjector
    implements MembersInjector<MainActivityPotrait> {
  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<LoginListenerImpl> loginListenerImplProvider;

  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public MainActivityPotrait_MembersInjector(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.loginListenerImplProvider = loginListenerImplProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the providers are stored, not called,
   * so nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<MainActivityPotrait> create(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new MainActivityPotrait_MembersInjector(loginPreferencesProvider,
        loginListenerImplProvider, bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(MainActivityPotrait instance) {
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectLoginListenerImpl(instance, loginListenerImplProvider.get());
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  /**
   * Assigns the field directly, so a null instance throws NullPointerException and any earlier
   * value of the field is overwritten.
   */
  public static void injectLoginPreferences(
      MainActivityPotrait instance, LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  public static void injectLoginListenerImpl(
      MainActivityPotrait instance, LoginListenerImpl loginListenerImpl) {
    instance.loginListenerImpl = loginListenerImpl;
  }

  public static void injectBhAnalyticHelper(
      MainActivityPotrait instance, BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

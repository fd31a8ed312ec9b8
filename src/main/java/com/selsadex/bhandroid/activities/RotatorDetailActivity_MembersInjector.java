/*
 * Injects a RotatorDetailActivity with login preferences and a login listener from two Dagger
 * providers; unlike the main activity injectors it sets no analytics helper. injectMembers calls
 * each provider and passes the result to a static method that assigns the activity field directly.
 */
package com.selsadex.bhandroid.activities;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotatorDetailActivity_MembersInjector implements MembersInjector<RotatorDetailActivity> {
  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<LoginListenerImpl> loginListenerImplProvider;

  public RotatorDetailActivity_MembersInjector(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider) {
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.loginListenerImplProvider = loginListenerImplProvider;
  }

  public static MembersInjector<RotatorDetailActivity> create(
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LoginListenerImpl> loginListenerImplProvider) {
    return new RotatorDetailActivity_MembersInjector(loginPreferencesProvider, loginListenerImplProvider);
  }

  /**
   * Fetches preferences before the listener, one get() per provider for each call, so repeated
   * calls overwrite both fields with what the providers return at that time.
   */
  @Override
  public void injectMembers(RotatorDetailActivity instance) {
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectLoginListenerImpl(instance, loginListenerImplProvider.get());
  }

  public static void injectLoginPreferences(RotatorDetailActivity instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  /**
   * Needs a non-null instance; the value itself is stored without checks.
   */
  public static void injectLoginListenerImpl(RotatorDetailActivity instance,
      LoginListenerImpl loginListenerImpl) {
    instance.loginListenerImpl = loginListenerImpl;
  }
}

/*
 * Dagger members injector that fills a FingerprintFragment's loginManager and loginPreferences
 * fields. injectMembers asks each Provider for a value on every call and hands it to the matching
 * static method, which assigns the field. The fields must therefore stay visible to this package.
 */
package com.ps.bt.login;

import com.ps.bt.login.data.LoginPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import sg.com.selsadex.loginmodule.LoginManager;

public final class FingerprintFragment_MembersInjector
    implements MembersInjector<FingerprintFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public FingerprintFragment_MembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  public static MembersInjector<FingerprintFragment> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new FingerprintFragment_MembersInjector(loginManagerProvider, loginPreferencesProvider);
  }

  @Override
  public void injectMembers(FingerprintFragment instance) {
    // Whether get returns a new or a shared instance is up to each provider's binding. The two
    // fields are set in this order, loginManager first.
    injectLoginManager(instance, loginManagerProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
  }

  public static void injectLoginManager(FingerprintFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectLoginPreferences(
      FingerprintFragment instance, LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }
}

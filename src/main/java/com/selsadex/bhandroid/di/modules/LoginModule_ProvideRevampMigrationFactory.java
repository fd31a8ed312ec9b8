/*
 * Provides a RevampMigration to Dagger from LoginModule.provideRevampMigration, which takes
 * LoginPreferences. The factory stores the module and a LoginPreferences provider; get calls
 * provideInstance, which resolves the preferences and passes them to proxyProvideRevampMigration
 * for the module call and the null check.
 */
package com.selsadex.bhandroid.di.modules;

import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.login.utils.RevampMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideRevampMigrationFactory implements Factory<RevampMigration> {
  private final LoginModule module;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public LoginModule_ProvideRevampMigrationFactory(
      LoginModule module, Provider<LoginPreferences> loginPreferencesProvider) {
    this.module = module;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  @Override
  public RevampMigration get() {
    return provideInstance(module, loginPreferencesProvider);
  }

  public static RevampMigration provideInstance(
      LoginModule module, Provider<LoginPreferences> loginPreferencesProvider) {
    // LoginPreferences is read from its provider on every get, so each RevampMigration request
    // resolves it again.
    return proxyProvideRevampMigration(module, loginPreferencesProvider.get());
  }

  public static LoginModule_ProvideRevampMigrationFactory create(
      LoginModule module, Provider<LoginPreferences> loginPreferencesProvider) {
    return new LoginModule_ProvideRevampMigrationFactory(module, loginPreferencesProvider);
  }

  public static RevampMigration proxyProvideRevampMigration(
      LoginModule instance, LoginPreferences loginPreferences) {
    // A null from provideRevampMigration throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideRevampMigration(loginPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

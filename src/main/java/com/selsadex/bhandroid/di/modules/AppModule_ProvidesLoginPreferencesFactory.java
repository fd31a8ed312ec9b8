/*
 * Produces LoginPreferences by resolving an Application and a LoginCrypto from their providers and
 * passing them to AppModule.providesLoginPreferences. Because the crypto provider is called inside
 * provideInstance, obtaining preferences also triggers whatever that provider does to produce its
 * LoginCrypto.
 */
package com.selsadex.bhandroid.di.modules;

import android.app.Application;

import com.ps.bt.login.data.LoginPreferences;
import com.ps.bt.login.security.LoginCrypto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLoginPreferencesFactory
    implements Factory<LoginPreferences> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  private final Provider<LoginCrypto> loginCryptoProvider;

  public AppModule_ProvidesLoginPreferencesFactory(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginCrypto> loginCryptoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginCryptoProvider = loginCryptoProvider;
  }

  /**
   * No caching here: each call resolves both providers again and invokes the module method again.
   */
  @Override
  public LoginPreferences get() {
    return provideInstance(module, contextProvider, loginCryptoProvider);
  }

  /**
   * The context provider is resolved before the crypto provider, and whether the same LoginCrypto
   * comes back each time depends on the provider passed in.
   */
  public static LoginPreferences provideInstance(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginCrypto> loginCryptoProvider) {
    return proxyProvidesLoginPreferences(module, contextProvider.get(), loginCryptoProvider.get());
  }

  /**
   * Construction only keeps references, so neither provider is called until get().
   */
  public static AppModule_ProvidesLoginPreferencesFactory create(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginCrypto> loginCryptoProvider) {
    return new AppModule_ProvidesLoginPreferencesFactory(
        module, contextProvider, loginCryptoProvider);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException with this message.
   */
  public static LoginPreferences proxyProvidesLoginPreferences(
      AppModule instance, Application context, LoginCrypto loginCrypto) {
    return Preconditions.checkNotNull(
        instance.providesLoginPreferences(context, loginCrypto),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

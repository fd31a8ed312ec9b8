/*
 * Produces a LoginCrypto by calling AppModule.providesLoginCrypto, which takes no dependencies, so
 * the factory holds only the module.
 */
package com.selsadex.bhandroid.di.modules;

import com.ps.bt.login.security.LoginCrypto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesLoginCryptoFactory implements Factory<LoginCrypto> {
  private final AppModule module;

  public AppModule_ProvidesLoginCryptoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoginCrypto get() {
    return provideInstance(module);
  }

  public static LoginCrypto provideInstance(AppModule module) {
    return proxyProvidesLoginCrypto(module);
  }

  public static AppModule_ProvidesLoginCryptoFactory create(AppModule module) {
    return new AppModule_ProvidesLoginCryptoFactory(module);
  }

  /**
   * A null result from the module raises a NullPointerException with the given message.
   */
  public static LoginCrypto proxyProvidesLoginCrypto(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesLoginCrypto(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

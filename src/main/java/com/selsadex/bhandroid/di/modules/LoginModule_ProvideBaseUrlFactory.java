/*
 * Supplies the String from LoginModule.provideBaseUrl as a Dagger Factory; each get goes through
 * provideInstance to proxyProvideBaseUrl and asks the module again, so nothing is cached here.
 */
package com.selsadex.bhandroid.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideBaseUrlFactory implements Factory<String> {
  private final LoginModule module;

  public LoginModule_ProvideBaseUrlFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LoginModule module) {
    return proxyProvideBaseUrl(module);
  }

  public static LoginModule_ProvideBaseUrlFactory create(LoginModule module) {
    return new LoginModule_ProvideBaseUrlFactory(module);
  }

  /**
   * A null base URL fails here with a NullPointerException instead of reaching whoever asked for
   * it.
   */
  public static String proxyProvideBaseUrl(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

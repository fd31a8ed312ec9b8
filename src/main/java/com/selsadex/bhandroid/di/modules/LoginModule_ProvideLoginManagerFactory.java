/*
 * Provides a LoginManager to Dagger by reading the base URL String from baseUrlProvider and
 * passing it to LoginModule.provideLoginManager. get resolves the URL anew through provideInstance
 * each time, then proxyProvideLoginManager calls the module and rejects a null result.
 */
package com.selsadex.bhandroid.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.com.selsadex.loginmodule.LoginManager;

public final class LoginModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
  private final LoginModule module;

  private final Provider<String> baseUrlProvider;

  public LoginModule_ProvideLoginManagerFactory(
      LoginModule module, Provider<String> baseUrlProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public LoginManager get() {
    return provideInstance(module, baseUrlProvider);
  }

  public static LoginManager provideInstance(
      LoginModule module, Provider<String> baseUrlProvider) {
    // The URL is fetched here at get time, not when the factory is built, so a failing String
    // provider surfaces on the first LoginManager request.
    return proxyProvideLoginManager(module, baseUrlProvider.get());
  }

  public static LoginModule_ProvideLoginManagerFactory create(
      LoginModule module, Provider<String> baseUrlProvider) {
    return new LoginModule_ProvideLoginManagerFactory(module, baseUrlProvider);
  }

  public static LoginManager proxyProvideLoginManager(LoginModule instance, String baseUrl) {
    return Preconditions.checkNotNull(
        instance.provideLoginManager(baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

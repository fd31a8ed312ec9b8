/*
 * Dagger members injector that sets a LoginFragment's loginManager field, which must be reachable
 * from this package.
 */
package com.ps.bt.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import sg.com.selsadex.loginmodule.LoginManager;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  public LoginFragment_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginManager> loginManagerProvider) {
    return new LoginFragment_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The provider is asked again on each injection, so whether fragments share one LoginManager
    // depends on its binding.
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectLoginManager(LoginFragment instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}

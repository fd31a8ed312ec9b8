/*
 * Builds a LoginListenerImpl for Dagger from LoginModule.provideLoginListenerImpl, which needs a
 * LoginManager, a Gson, a BHAnalyticHelper and LoginPreferences. The factory holds one Provider
 * per dependency. get passes them to provideInstance, which resolves each with get and hands the
 * four values to proxyProvideLoginListenerImpl, where the module call and the null check happen.
 * create and the constructor only store the module and providers, so nothing is resolved until get
 * runs.
 */
package com.selsadex.bhandroid.di.modules;

import com.google.gson.Gson;
import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sg.com.selsadex.loginmodule.LoginManager;

public final class LoginModule_ProvideLoginListenerImplFactory
    implements Factory<LoginListenerImpl> {
  private final LoginModule module;

  /**
   * Each provider is resolved once per get call; whether that yields a new or a shared object
   * depends on that provider's own binding.
   */
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public LoginModule_ProvideLoginListenerImplFactory(
      LoginModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.gsonProvider = gsonProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  @Override
  public LoginListenerImpl get() {
    return provideInstance(
        module, loginManagerProvider, gsonProvider, bhAnalyticHelperProvider, loginPreferencesProvider);
  }

  public static LoginListenerImpl provideInstance(
      LoginModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    // Java evaluates these arguments left to right (LoginManager, Gson, BHAnalyticHelper, then
    // LoginPreferences), so an exception from one provider stops the later ones from being asked.
    return proxyProvideLoginListenerImpl(
        module,
        loginManagerProvider.get(),
        gsonProvider.get(),
        bhAnalyticHelperProvider.get(),
        loginPreferencesProvider.get());
  }

  public static LoginModule_ProvideLoginListenerImplFactory create(
      LoginModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new LoginModule_ProvideLoginListenerImplFactory(
        module, loginManagerProvider, gsonProvider, bhAnalyticHelperProvider, loginPreferencesProvider);
  }

  public static LoginListenerImpl proxyProvideLoginListenerImpl(
      LoginModule instance,
      LoginManager loginManager,
      Gson gson,
      BHAnalyticHelper bhAnalyticHelper,
      LoginPreferences loginPreferences) {
    // A null LoginListenerImpl from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLoginListenerImpl(loginManager, gson, bhAnalyticHelper, loginPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a BHAnalyticHelper by pulling an Application and a LoginPreferences from their
 * providers and passing both to AppModule.providesBHAnalyticHelper. The instance get() builds the
 * helper, while the static methods let component wiring construct the factory or call the module
 * method directly.
 */
package com.selsadex.bhandroid.di.modules;

import android.app.Application;

import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesBHAnalyticHelperFactory implements Factory<BHAnalyticHelper> {
  /**
   * The module instance whose provides method does the actual construction.
   */
  private final AppModule module;

  private final Provider<Application> contextProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public AppModule_ProvidesBHAnalyticHelperFactory(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  /**
   * Nothing is cached here, so each call resolves both providers again and calls the module method
   * again.
   */
  @Override
  public BHAnalyticHelper get() {
    return provideInstance(module, contextProvider, loginPreferencesProvider);
  }

  /**
   * The Application provider is resolved first and the LoginPreferences provider second, and both
   * results go to the proxy.
   */
  public static BHAnalyticHelper provideInstance(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return proxyProvidesBHAnalyticHelper(
        module, contextProvider.get(), loginPreferencesProvider.get());
  }

  /**
   * Only stores the providers and calls get() on none of them, so no dependency is created until
   * get() runs.
   */
  public static AppModule_ProvidesBHAnalyticHelperFactory create(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new AppModule_ProvidesBHAnalyticHelperFactory(
        module, contextProvider, loginPreferencesProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException carrying this message
   * rather than handing null to callers.
   */
  public static BHAnalyticHelper proxyProvidesBHAnalyticHelper(
      AppModule instance, Application context, LoginPreferences loginPreferences) {
    return Preconditions.checkNotNull(
        instance.providesBHAnalyticHelper(context, loginPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

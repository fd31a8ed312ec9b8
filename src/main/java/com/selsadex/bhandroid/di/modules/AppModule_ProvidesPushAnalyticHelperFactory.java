/*
 * Produces a PushAnalyticsManager by resolving an Application and a LoginPreferences and passing
 * them to AppModule.providesPushAnalyticHelper. get() goes through provideInstance to the proxy,
 * which calls the module and rejects a null result. The static create method builds the factory
 * without resolving anything.
 */
package com.selsadex.bhandroid.di.modules;

import android.app.Application;

import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.analytics.PushAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPushAnalyticHelperFactory
    implements Factory<PushAnalyticsManager> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public AppModule_ProvidesPushAnalyticHelperFactory(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  /**
   * A new call to the module is made on every get(), since the factory holds no instance of its
   * own.
   */
  @Override
  public PushAnalyticsManager get() {
    return provideInstance(module, contextProvider, loginPreferencesProvider);
  }

  /**
   * The context is fetched from its provider before the login preferences, and both are passed to
   * the proxy unchanged.
   */
  public static PushAnalyticsManager provideInstance(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return proxyProvidesPushAnalyticHelper(
        module, contextProvider.get(), loginPreferencesProvider.get());
  }

  /**
   * Stores the module and both providers, and no provider's get() runs here.
   */
  public static AppModule_ProvidesPushAnalyticHelperFactory create(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new AppModule_ProvidesPushAnalyticHelperFactory(
        module, contextProvider, loginPreferencesProvider);
  }

  /**
   * If providesPushAnalyticHelper returns null, checkNotNull throws a NullPointerException with
   * this message instead of returning it.
   */
  public static PushAnalyticsManager proxyProvidesPushAnalyticHelper(
      AppModule instance, Application context, LoginPreferences loginPreferences) {
    return Preconditions.checkNotNull(
        instance.providesPushAnalyticHelper(context, loginPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Fills three package-visible fields of an ArticleDetailActivity with objects drawn from Dagger
 * providers. The static create wraps the three providers in an injector. injectMembers then takes
 * one value from each provider and passes it to a matching static setter that writes the field
 * directly. The setters can also be called alone to set a single field, for example with a
 * hand-built object. Because the fields are assigned directly, they must not be private and the
 * activity must stay in this package.
 */
package com.selsadex.bhandroid.activities;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailActivity_MembersInjector
    implements MembersInjector<ArticleDetailActivity> {
  private final Provider<LoginListenerImpl> loginListenerImplProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public ArticleDetailActivity_MembersInjector(
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.loginListenerImplProvider = loginListenerImplProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  public static MembersInjector<ArticleDetailActivity> create(
      Provider<LoginListenerImpl> loginListenerImplProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new ArticleDetailActivity_MembersInjector(loginListenerImplProvider, loginPreferencesProvider, bhAnalyticHelperProvider);
  }

  /**
   * Each get() asks its provider at this moment. Whether it returns a new object or a shared one
   * is decided by the provider's binding. The fields are filled in this order: login listener,
   * then login preferences, then analytics helper.
   */
  @Override
  public void injectMembers(ArticleDetailActivity instance) {
    injectLoginListenerImpl(instance, loginListenerImplProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  public static void injectLoginListenerImpl(ArticleDetailActivity instance,
      LoginListenerImpl loginListenerImpl) {
    // A plain field write with no null check, so a null from the provider is stored as is.
    instance.loginListenerImpl = loginListenerImpl;
  }

  public static void injectLoginPreferences(ArticleDetailActivity instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  public static void injectBhAnalyticHelper(ArticleDetailActivity instance,
      BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

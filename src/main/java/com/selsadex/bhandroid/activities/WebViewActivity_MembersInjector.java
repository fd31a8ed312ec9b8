/*
 * Sets a WebViewActivity's pushAnalyticsManager field from a Provider. create wraps the provider
 * in an injector, and injectMembers asks the provider for an instance on each call and passes it
 * to the static injectPushAnalyticsManager. Callers that already hold an instance can call that
 * static method directly.
 */
package com.selsadex.bhandroid.activities;

import com.selsadex.bhandroid.analytics.PushAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<PushAnalyticsManager> pushAnalyticsManagerProvider;

  public WebViewActivity_MembersInjector(Provider<PushAnalyticsManager> pushAnalyticsManagerProvider) {
    this.pushAnalyticsManagerProvider = pushAnalyticsManagerProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<PushAnalyticsManager> pushAnalyticsManagerProvider) {
    return new WebViewActivity_MembersInjector(pushAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    injectPushAnalyticsManager(instance, pushAnalyticsManagerProvider.get());
  }

  public static void injectPushAnalyticsManager(
      WebViewActivity instance, PushAnalyticsManager pushAnalyticsManager) {
    // This is a plain field write, so the field must be visible from this package.
    instance.pushAnalyticsManager = pushAnalyticsManager;
  }
}

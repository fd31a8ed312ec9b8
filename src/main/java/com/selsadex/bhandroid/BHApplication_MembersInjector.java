/*
 * Fills BHApplication's activity and fragment dispatching injectors, its RevampMigration and its
 * BHAnalyticHelper. create and the constructor only keep the four providers. Nothing is fetched
 * until injectMembers runs, which asks each provider once and passes the value to one static
 * inject method per field.
 */
package com.selsadex.bhandroid;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.login.utils.RevampMigration;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BHApplication. It assigns the four fields directly, so they must
 * not become private.
 */
public final class BHApplication_MembersInjector implements MembersInjector<BHApplication> {
  /**
   * Providers are held rather than values, so each injection gets whatever its binding supplies at
   * that moment.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<RevampMigration> revampMigrationProvider;

  private final Provider<BHAnalyticHelper> bhAnalyticHelperProvider;

  public BHApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<RevampMigration> revampMigrationProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.revampMigrationProvider = revampMigrationProvider;
    this.bhAnalyticHelperProvider = bhAnalyticHelperProvider;
  }

  /**
   * create is a static factory equal to calling the constructor with the same four providers in
   * the same order.
   */
  public static MembersInjector<BHApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<RevampMigration> revampMigrationProvider,
      Provider<BHAnalyticHelper> bhAnalyticHelperProvider) {
    return new BHApplication_MembersInjector(activityInjectorProvider, fragmentInjectorProvider,
        revampMigrationProvider, bhAnalyticHelperProvider);
  }

  @Override
  public void injectMembers(BHApplication instance) {
    // Each provider is asked exactly once per injection, and the four fields are assigned in this
    // order. If a provider throws, the fields after it are left unassigned.
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectRevampMigration(instance, revampMigrationProvider.get());
    injectBhAnalyticHelper(instance, bhAnalyticHelperProvider.get());
  }

  /**
   * The static inject methods can also be called on their own to set a single field without
   * touching the others.
   */
  public static void injectActivityInjector(
      BHApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectFragmentInjector(
      BHApplication instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectRevampMigration(BHApplication instance, RevampMigration revampMigration) {
    instance.revampMigration = revampMigration;
  }

  public static void injectBhAnalyticHelper(BHApplication instance, BHAnalyticHelper bhAnalyticHelper) {
    instance.bhAnalyticHelper = bhAnalyticHelper;
  }
}

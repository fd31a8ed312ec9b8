/*
 * Registers injection for RotatorDetailActivity by declaring a subcomponent for it and binding its
 * builder into the activity injector factory map, keyed by RotatorDetailActivity's class.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;

import com.selsadex.bhandroid.activities.RotatorDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_RotatorDetailActivity.RotatorDetailActivitySubcomponent.class)
public abstract class ActivityModule_RotatorDetailActivity {
  private ActivityModule_RotatorDetailActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(RotatorDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RotatorDetailActivitySubcomponent.Builder builder);

  /**
   * Each injection builds a fresh subcomponent through this interface, seeded with the
   * RotatorDetailActivity instance being injected.
   */
  @Subcomponent
  public interface RotatorDetailActivitySubcomponent extends AndroidInjector<RotatorDetailActivity> {
    abstract class Builder extends AndroidInjector.Builder<RotatorDetailActivity> {}
  }
}

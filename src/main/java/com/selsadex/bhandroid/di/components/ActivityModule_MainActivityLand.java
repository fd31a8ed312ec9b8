/*
 * Registers injection for MainActivityLand: a subcomponent is declared for that activity, and its
 * builder is bound into the activity injector factory map under MainActivityLand's class.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;

import com.selsadex.bhandroid.activities.MainActivityLand;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_MainActivityLand.MainActivityLandSubcomponent.class)
public abstract class ActivityModule_MainActivityLand {
  /**
   * The private constructor keeps the class uninstantiated, since Dagger only reads its abstract
   * binding and subcomponent declaration.
   */
  private ActivityModule_MainActivityLand() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivityLand.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivityLandSubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivityLandSubcomponent extends AndroidInjector<MainActivityLand> {
    abstract class Builder extends AndroidInjector.Builder<MainActivityLand> {}
  }
}

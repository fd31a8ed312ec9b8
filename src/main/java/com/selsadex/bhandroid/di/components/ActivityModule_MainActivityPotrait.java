/*
 * Registers injection for MainActivityPotrait by declaring a subcomponent for it and binding that
 * subcomponent's builder into the activity injector factory map under its class.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;

import com.selsadex.bhandroid.activities.MainActivityPotrait;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_MainActivityPotrait.MainActivityPotraitSubcomponent.class)
public abstract class ActivityModule_MainActivityPotrait {
  private ActivityModule_MainActivityPotrait() {}

  /**
   * The key must match the activity's runtime class exactly, because lookup in the factory map
   * uses that class.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivityPotrait.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivityPotraitSubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivityPotraitSubcomponent extends AndroidInjector<MainActivityPotrait> {
    abstract class Builder extends AndroidInjector.Builder<MainActivityPotrait> {}
  }
}

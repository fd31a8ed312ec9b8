/*
 * Registers injection for MainActivityLandNew by declaring a subcomponent for it and binding its
 * builder into the activity injector factory map under that activity's class.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;

import com.selsadex.bhandroid.activities.MainActivityLandNew;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_MainActivityLandNew.MainActivityLandNewSubcomponent.class)
public abstract class ActivityModule_MainActivityLandNew {
  private ActivityModule_MainActivityLandNew() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivityLandNew.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivityLandNewSubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivityLandNewSubcomponent extends AndroidInjector<MainActivityLandNew> {
    /**
     * Dagger supplies the implementation, and the activity to inject is seeded into the builder
     * before the subcomponent is built.
     */
    abstract class Builder extends AndroidInjector.Builder<MainActivityLandNew> {}
  }
}

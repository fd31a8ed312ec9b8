/*
 * Registers injection for MainActivity by declaring a per-activity subcomponent and binding its
 * builder, under MainActivity's class key, into the activity injector factory map.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;

import com.selsadex.bhandroid.activities.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_DrawerMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityModule_DrawerMainActivity {
  private ActivityModule_DrawerMainActivity() {}

  /**
   * Without this map entry, injecting MainActivity fails at runtime because no factory is found
   * for its class.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * The activity instance is seeded into this builder before the subcomponent is built.
     */
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}

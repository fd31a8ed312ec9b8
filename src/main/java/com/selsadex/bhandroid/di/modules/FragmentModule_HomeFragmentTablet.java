/*
 * Registers injection for HomeFragmentTablet by declaring a subcomponent for it and binding its
 * builder into the support fragment injector factory map under that fragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.HomeFragmentTablet;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_HomeFragmentTablet.HomeFragmentTabletSubcomponent.class)
public abstract class FragmentModule_HomeFragmentTablet {
  private FragmentModule_HomeFragmentTablet() {}

  @Binds
  @IntoMap
  @FragmentKey(HomeFragmentTablet.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HomeFragmentTabletSubcomponent.Builder builder);

  /**
   * A fresh subcomponent is built for each injection and seeded with the HomeFragmentTablet
   * instance being injected.
   */
  @Subcomponent
  public interface HomeFragmentTabletSubcomponent extends AndroidInjector<HomeFragmentTablet> {
    abstract class Builder extends AndroidInjector.Builder<HomeFragmentTablet> {}
  }
}

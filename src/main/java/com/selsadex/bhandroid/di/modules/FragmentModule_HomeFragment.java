/*
 * Registers injection for HomeFragment by declaring a subcomponent for it and binding its builder
 * into the support fragment injector factory map, keyed by HomeFragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_HomeFragment.HomeFragmentSubcomponent.class)
public abstract class FragmentModule_HomeFragment {
  private FragmentModule_HomeFragment() {}

  /**
   * Binds the subcomponent builder as this fragment's injector factory, so no hand-written factory
   * is needed.
   */
  @Binds
  @IntoMap
  @FragmentKey(HomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}

/*
 * Registers injection for RotatorFragment by declaring a subcomponent for it and binding its
 * builder into the support fragment injector factory map, keyed by RotatorFragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.RotatorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_RotatorFragment.RotatorFragmentSubcomponent.class)
public abstract class FragmentModule_RotatorFragment {
  private FragmentModule_RotatorFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(RotatorFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RotatorFragmentSubcomponent.Builder builder);

  /**
   * The fragment instance is seeded into the builder before the subcomponent is built and then
   * used to inject it.
   */
  @Subcomponent
  public interface RotatorFragmentSubcomponent extends AndroidInjector<RotatorFragment> {
    abstract class Builder extends AndroidInjector.Builder<RotatorFragment> {}
  }
}

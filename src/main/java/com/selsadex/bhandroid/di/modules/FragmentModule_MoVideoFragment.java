/*
 * Registers injection for MoVideoFragment by declaring a subcomponent for it and binding its
 * builder into the support fragment injector factory map under that fragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.MoVideoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_MoVideoFragment.MoVideoFragmentSubcomponent.class)
public abstract class FragmentModule_MoVideoFragment {
  private FragmentModule_MoVideoFragment() {}

  /**
   * Keyed by MoVideoFragment's class in the support-fragment map, which is where the fragment
   * dispatcher searches.
   */
  @Binds
  @IntoMap
  @FragmentKey(MoVideoFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MoVideoFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MoVideoFragmentSubcomponent extends AndroidInjector<MoVideoFragment> {
    abstract class Builder extends AndroidInjector.Builder<MoVideoFragment> {}
  }
}

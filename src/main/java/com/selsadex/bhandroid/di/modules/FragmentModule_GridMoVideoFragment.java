/*
 * Registers injection for GridMoVideoFragment by declaring a subcomponent for it and binding its
 * builder into the support fragment injector factory map under that fragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.GridMoVideoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_GridMoVideoFragment.GridMoVideoFragmentSubcomponent.class)
public abstract class FragmentModule_GridMoVideoFragment {
  private FragmentModule_GridMoVideoFragment() {}

  /**
   * If this entry is missing, injecting GridMoVideoFragment fails at runtime because no factory is
   * found for its class.
   */
  @Binds
  @IntoMap
  @FragmentKey(GridMoVideoFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GridMoVideoFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface GridMoVideoFragmentSubcomponent extends AndroidInjector<GridMoVideoFragment> {
    abstract class Builder extends AndroidInjector.Builder<GridMoVideoFragment> {}
  }
}

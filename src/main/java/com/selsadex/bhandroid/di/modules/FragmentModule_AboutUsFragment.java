/*
 * Lets dagger.android inject the support-library AboutUsFragment by declaring a subcomponent for
 * it and binding its builder into the map of support fragment injector factories.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.AboutUsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_AboutUsFragment.AboutUsFragmentSubcomponent.class)
public abstract class FragmentModule_AboutUsFragment {
  private FragmentModule_AboutUsFragment() {}

  /**
   * FragmentKey with the support Fragment type places this entry in the support-fragment map,
   * keyed by AboutUsFragment's class.
   */
  @Binds
  @IntoMap
  @FragmentKey(AboutUsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AboutUsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AboutUsFragmentSubcomponent extends AndroidInjector<AboutUsFragment> {
    abstract class Builder extends AndroidInjector.Builder<AboutUsFragment> {}
  }
}

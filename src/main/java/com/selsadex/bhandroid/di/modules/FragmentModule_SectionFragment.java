/*
 * Registers injection for SectionFragment by declaring a subcomponent for it and binding its
 * builder into the support fragment injector factory map under SectionFragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.SectionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_SectionFragment.SectionFragmentSubcomponent.class)
public abstract class FragmentModule_SectionFragment {
  private FragmentModule_SectionFragment() {}

  /**
   * Exposes the subcomponent builder as the injector factory that the dispatcher finds by
   * SectionFragment's class.
   */
  @Binds
  @IntoMap
  @FragmentKey(SectionFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SectionFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SectionFragmentSubcomponent extends AndroidInjector<SectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<SectionFragment> {}
  }
}

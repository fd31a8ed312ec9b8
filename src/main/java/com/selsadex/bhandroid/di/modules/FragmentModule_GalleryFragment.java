/*
 * Registers injection for GalleryFragment by declaring a subcomponent for it and binding its
 * builder into the support fragment injector factory map under GalleryFragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.GalleryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_GalleryFragment.GalleryFragmentSubcomponent.class)
public abstract class FragmentModule_GalleryFragment {
  private FragmentModule_GalleryFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(GalleryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GalleryFragmentSubcomponent.Builder builder);

  /**
   * Dagger implements this builder, which receives the fragment through seedInstance before the
   * subcomponent is built.
   */
  @Subcomponent
  public interface GalleryFragmentSubcomponent extends AndroidInjector<GalleryFragment> {
    abstract class Builder extends AndroidInjector.Builder<GalleryFragment> {}
  }
}

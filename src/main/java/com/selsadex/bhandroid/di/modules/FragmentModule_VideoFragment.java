/*
 * Gives dagger-android a subcomponent that injects VideoFragment: the @Binds method adds its
 * Builder to the map of injector factories keyed by fragment class, so
 * AndroidSupportInjection.inject on a VideoFragment finds it. The private constructor keeps this
 * abstract module from ever being instantiated.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.VideoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_VideoFragment.VideoFragmentSubcomponent.class)
public abstract class FragmentModule_VideoFragment {
  private FragmentModule_VideoFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(VideoFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      VideoFragmentSubcomponent.Builder builder);

  /**
   * Injects a VideoFragment that already exists; it never creates one.
   */
  @Subcomponent
  public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {
    abstract class Builder extends AndroidInjector.Builder<VideoFragment> {}
  }
}

/*
 * Registers the injector for WebViewFragment with dagger-android: the @Binds method puts the
 * subcomponent's Builder into the factory map under the WebViewFragment class key, which
 * AndroidSupportInjection.inject looks up for that fragment. The private constructor keeps this
 * abstract module from ever being instantiated.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.WebViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_WebViewFragment.WebViewFragmentSubcomponent.class)
public abstract class FragmentModule_WebViewFragment {
  private FragmentModule_WebViewFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(WebViewFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      WebViewFragmentSubcomponent.Builder builder);

  /**
   * Injects a WebViewFragment that already exists; it never creates one.
   */
  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {}
  }
}

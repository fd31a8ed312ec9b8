/*
 * Registers injection for LoginFragment by declaring a subcomponent for it and binding its builder
 * into the support fragment injector factory map, keyed by LoginFragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.ps.bt.login.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_LoginFragment.LoginFragmentSubcomponent.class)
public abstract class FragmentModule_LoginFragment {
  private FragmentModule_LoginFragment() {}

  /**
   * The key must match the fragment's runtime class exactly, because lookup in the factory map
   * uses that class.
   */
  @Binds
  @IntoMap
  @FragmentKey(LoginFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LoginFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}
  }
}

/*
 * Registers injection for FingerprintFragment by declaring a subcomponent for it and binding its
 * builder into the support fragment injector factory map, keyed by its class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.ps.bt.login.FingerprintFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_FingerPrintFragment.FingerprintFragmentSubcomponent.class)
public abstract class FragmentModule_FingerPrintFragment {
  private FragmentModule_FingerPrintFragment() {}

  /**
   * Keyed by the fragment's exact class, because the dispatching injector looks up factories by
   * the runtime class of the fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(FingerprintFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FingerprintFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FingerprintFragmentSubcomponent extends AndroidInjector<FingerprintFragment> {
    abstract class Builder extends AndroidInjector.Builder<FingerprintFragment> {}
  }
}

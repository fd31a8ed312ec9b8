/*
 * Registers injection for ArticleDetailsFragment by declaring a subcomponent for it and binding
 * its builder into the support fragment injector factory map under that fragment's class.
 */
package com.selsadex.bhandroid.di.modules;

import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.fragment.ArticleDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ArticleDetailsFragment.ArticleDetailsFragmentSubcomponent.class)
public abstract class FragmentModule_ArticleDetailsFragment {
  private FragmentModule_ArticleDetailsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ArticleDetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ArticleDetailsFragmentSubcomponent.Builder builder);

  /**
   * Each injection builds this subcomponent, seeded with the fragment instance, and then injects
   * that fragment's fields.
   */
  @Subcomponent
  public interface ArticleDetailsFragmentSubcomponent
      extends AndroidInjector<ArticleDetailsFragment> {
    abstract class Builder extends AndroidInjector.Builder<ArticleDetailsFragment> {}
  }
}

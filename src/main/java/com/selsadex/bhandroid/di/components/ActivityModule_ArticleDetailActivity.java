/*
 * Lets dagger.android inject ArticleDetailActivity by declaring a subcomponent for it and binding
 * that subcomponent's builder into the map of activity injector factories.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;

import com.selsadex.bhandroid.activities.ArticleDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ArticleDetailActivity.ArticleDetailActivitySubcomponent.class)
public abstract class ActivityModule_ArticleDetailActivity {
  private ActivityModule_ArticleDetailActivity() {}

  /**
   * Keyed by the activity's exact class, because the dispatching injector finds a factory by
   * looking up the class of the activity being injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(ArticleDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ArticleDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ArticleDetailActivitySubcomponent extends AndroidInjector<ArticleDetailActivity> {
    /**
     * Dagger implements this builder, and AndroidInjector.Builder seeds it with the activity
     * instance before building the subcomponent.
     */
    abstract class Builder extends AndroidInjector.Builder<ArticleDetailActivity> {}
  }
}

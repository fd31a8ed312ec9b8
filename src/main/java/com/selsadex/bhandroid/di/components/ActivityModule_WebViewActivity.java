/*
 * Registers injection for WebViewActivity by declaring a subcomponent for it and binding its
 * builder into the activity injector factory map under WebViewActivity's class.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;

import com.selsadex.bhandroid.activities.WebViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_WebViewActivity.WebViewActivitySubcomponent.class)
public abstract class ActivityModule_WebViewActivity {
  private ActivityModule_WebViewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(WebViewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      WebViewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {}
  }
}

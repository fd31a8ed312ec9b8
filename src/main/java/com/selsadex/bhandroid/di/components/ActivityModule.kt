/*
 * Lists the activities that Dagger's Android support can inject, with one generated subcomponent
 * per listed type. AppComponent installs this module, so each activity subcomponent is its child
 * and can use the application-wide bindings from AppModule, LoginModule and ParserModule.
 */
package com.selsadex.bhandroid.di.components

import com.selsadex.bhandroid.activities.ArticleDetailActivity
import com.selsadex.bhandroid.activities.MainActivity
import com.selsadex.bhandroid.activities.MainActivityLand
import com.selsadex.bhandroid.activities.MainActivityLandNew
import com.selsadex.bhandroid.activities.MainActivityPotrait
import com.selsadex.bhandroid.activities.RotatorDetailActivity
import com.selsadex.bhandroid.activities.WebViewActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {

    /**
     * Dagger uses only the return type to pick the activity; the method name plays no part, so
     * renaming these methods changes nothing at runtime.
     */
    @ContributesAndroidInjector
    abstract fun drawerMainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun mainActivityLand(): MainActivityLand

    @ContributesAndroidInjector
    abstract fun mainActivityLandNew(): MainActivityLandNew

    @ContributesAndroidInjector
    abstract fun mainActivityPotrait(): MainActivityPotrait

    @ContributesAndroidInjector
    abstract fun articleDetailActivity(): ArticleDetailActivity

    @ContributesAndroidInjector
    abstract fun rotatorDetailActivity(): RotatorDetailActivity

    @ContributesAndroidInjector
    abstract fun WebViewActivity(): WebViewActivity

}

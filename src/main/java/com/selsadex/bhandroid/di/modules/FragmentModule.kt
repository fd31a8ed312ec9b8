/*
 * Lists the fragments that Dagger's Android support can inject, with one generated subcomponent
 * per listed type. Because AppComponent installs this module directly, these subcomponents are
 * children of the application graph and not of any activity subcomponent. They can therefore use
 * singleton bindings such as LoginPreferences, Gson or BHAnalyticHelper, but not bindings declared
 * only inside an activity's subcomponent.
 */
package com.selsadex.bhandroid.di.modules

import com.ps.bt.login.FingerprintFragment
import com.ps.bt.login.LoginFragment
import com.selsadex.bhandroid.fragment.AboutUsFragment
import com.selsadex.bhandroid.fragment.ArticleDetailsFragment
import com.selsadex.bhandroid.fragment.GalleryFragment
import com.selsadex.bhandroid.fragment.GridMoVideoFragment
import com.selsadex.bhandroid.fragment.HomeFragment
import com.selsadex.bhandroid.fragment.HomeFragmentTablet
import com.selsadex.bhandroid.fragment.MoVideoFragment
import com.selsadex.bhandroid.fragment.RotatorFragment
import com.selsadex.bhandroid.fragment.SectionFragment
import com.selsadex.bhandroid.fragment.VideoFragment
import com.selsadex.bhandroid.fragment.WebViewFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {

    /**
     * The empty parentheses mean no extra modules are installed in the generated subcomponent, so
     * it gets only what the parent graph provides. The same holds for every entry below.
     */
    @ContributesAndroidInjector()
    abstract fun loginFragment(): LoginFragment

    @ContributesAndroidInjector()
    abstract fun fingerPrintFragment(): FingerprintFragment


    @ContributesAndroidInjector()
    abstract fun homeFragment(): HomeFragment


    @ContributesAndroidInjector()
    abstract fun homeFragmentTablet(): HomeFragmentTablet


    @ContributesAndroidInjector()
    abstract fun sectionFragment(): SectionFragment

    @ContributesAndroidInjector()
    abstract fun webViewFragment(): WebViewFragment

    @ContributesAndroidInjector()
    abstract fun videoFragment(): VideoFragment

    @ContributesAndroidInjector()
    abstract fun gridMoVideoFragment(): GridMoVideoFragment


    @ContributesAndroidInjector()
    abstract fun moVideoFragment(): MoVideoFragment


    @ContributesAndroidInjector()
    abstract fun galleryFragment(): GalleryFragment


    @ContributesAndroidInjector()
    abstract fun articleDetailsFragment(): ArticleDetailsFragment

    @ContributesAndroidInjector()
    abstract fun rotatorFragment(): RotatorFragment


    /**
     * To inject a fragment not listed here, add another abstract method whose return type is that
     * fragment. Dagger uses only the return type, not the method name.
     */
    @ContributesAndroidInjector()
    abstract fun aboutUsFragment(): AboutUsFragment

}

/*
 * Wires the app's object graph together with explicit provider chains. A Builder collects three
 * modules, and the constructor runs initialize once, which fills every provider field before any
 * injection can happen. App-wide objects sit behind memoizing DoubleCheck providers, so each is
 * created on its first get() and then shared by every later injection: the application, login
 * crypto and preferences, migration, the analytics helpers, base URL, login manager and Gson.
 * inject(BHApplication) gives the application two dispatching injectors, one keyed by activity
 * class and one by fragment class. Each of their map values yields a per-class subcomponent
 * builder, which is seeded, built and used to set that class's fields from the shared providers.
 */
package com.selsadex.bhandroid.di.components;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.ps.bt.login.FingerprintFragment;
import com.ps.bt.login.FingerprintFragment_MembersInjector;
import com.ps.bt.login.LoginFragment;
import com.ps.bt.login.LoginFragment_MembersInjector;
import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.ps.bt.login.security.LoginCrypto;
import com.selsadex.bhandroid.BHApplication;
import com.selsadex.bhandroid.BHApplication_MembersInjector;
import com.selsadex.bhandroid.activities.ArticleDetailActivity;
import com.selsadex.bhandroid.activities.ArticleDetailActivity_MembersInjector;
import com.selsadex.bhandroid.activities.MainActivity;
import com.selsadex.bhandroid.activities.MainActivityLand;
import com.selsadex.bhandroid.activities.MainActivityLandNew;
import com.selsadex.bhandroid.activities.MainActivityLandNew_MembersInjector;
import com.selsadex.bhandroid.activities.MainActivityLand_MembersInjector;
import com.selsadex.bhandroid.activities.MainActivityPotrait;
import com.selsadex.bhandroid.activities.MainActivityPotrait_MembersInjector;
import com.selsadex.bhandroid.activities.MainActivity_MembersInjector;
import com.selsadex.bhandroid.activities.RotatorDetailActivity;
import com.selsadex.bhandroid.activities.RotatorDetailActivity_MembersInjector;
import com.selsadex.bhandroid.activities.WebViewActivity;
import com.selsadex.bhandroid.activities.WebViewActivity_MembersInjector;
import com.selsadex.bhandroid.analytics.PushAnalyticsManager;
import com.selsadex.bhandroid.di.modules.AppModule;
import com.selsadex.bhandroid.di.modules.AppModule_ProvideApplicationFactory;
import com.selsadex.bhandroid.di.modules.AppModule_ProvidesBHAnalyticHelperFactory;
import com.selsadex.bhandroid.di.modules.AppModule_ProvidesLoginCryptoFactory;
import com.selsadex.bhandroid.di.modules.AppModule_ProvidesLoginPreferencesFactory;
import com.selsadex.bhandroid.di.modules.AppModule_ProvidesPushAnalyticHelperFactory;
import com.selsadex.bhandroid.di.modules.FragmentModule_AboutUsFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_ArticleDetailsFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_FingerPrintFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_GalleryFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_GridMoVideoFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_HomeFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_HomeFragmentTablet;
import com.selsadex.bhandroid.di.modules.FragmentModule_LoginFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_MoVideoFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_RotatorFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_SectionFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_VideoFragment;
import com.selsadex.bhandroid.di.modules.FragmentModule_WebViewFragment;
import com.selsadex.bhandroid.di.modules.LoginModule;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideBaseUrlFactory;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideLoginListenerImplFactory;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideLoginManagerFactory;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideRevampMigrationFactory;
import com.selsadex.bhandroid.di.modules.ParserModule;
import com.selsadex.bhandroid.di.modules.ParserModule_ProvidesGsonFactory;
import com.selsadex.bhandroid.fragment.AboutUsFragment;
import com.selsadex.bhandroid.fragment.AboutUsFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.ArticleDetailsFragment;
import com.selsadex.bhandroid.fragment.ArticleDetailsFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.GalleryFragment;
import com.selsadex.bhandroid.fragment.GalleryFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.GridMoVideoFragment;
import com.selsadex.bhandroid.fragment.GridMoVideoFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.HomeFragment;
import com.selsadex.bhandroid.fragment.HomeFragmentTablet;
import com.selsadex.bhandroid.fragment.HomeFragmentTablet_MembersInjector;
import com.selsadex.bhandroid.fragment.HomeFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.MoVideoFragment;
import com.selsadex.bhandroid.fragment.MoVideoFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.RotatorFragment;
import com.selsadex.bhandroid.fragment.SectionFragment;
import com.selsadex.bhandroid.fragment.SectionFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.VideoFragment;
import com.selsadex.bhandroid.fragment.VideoFragment_MembersInjector;
import com.selsadex.bhandroid.fragment.WebViewFragment;
import com.selsadex.bhandroid.login.utils.RevampMigration;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import sg.com.selsadex.loginmodule.LoginManager;

/**
 * Implements AppComponent and can only be obtained through Builder, because the constructor is
 * private. Every field below is written once in initialize and only read after that, so the
 * component is fully wired by the time build() returns it. Each component holds its own set of
 * memoized objects, so two components built separately never share preferences, crypto or
 * analytics instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a field because getLoginListenerImpl passes this module straight to the proxy call on
   * every injection. The other modules are captured only inside their factories during initialize
   * and are never read again.
   */
  private LoginModule loginModule;

  /**
   * Each builder provider from here down to the fragment ones backs one entry of the activity or
   * fragment dispatch map. Its get() returns a fresh builder on every call, so a builder and its
   * seed instance are never shared between two injected objects.
   */
  private Provider<ActivityModule_DrawerMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_RotatorDetailActivity.RotatorDetailActivitySubcomponent.Builder>
      rotatorDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ArticleDetailActivity.ArticleDetailActivitySubcomponent.Builder>
      articleDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_MainActivityLand.MainActivityLandSubcomponent.Builder>
      mainActivityLandSubcomponentBuilderProvider;

  private Provider<ActivityModule_MainActivityLandNew.MainActivityLandNewSubcomponent.Builder>
      mainActivityLandNewSubcomponentBuilderProvider;

  private Provider<ActivityModule_MainActivityPotrait.MainActivityPotraitSubcomponent.Builder>
      mainActivityPotraitSubcomponentBuilderProvider;

  private Provider<ActivityModule_WebViewActivity.WebViewActivitySubcomponent.Builder>
      webViewActivitySubcomponentBuilderProvider;

  /**
   * Fragment builder providers follow the same pattern as the activity ones, with exactly one per
   * fragment class listed in the fragment map.
   */
  private Provider<FragmentModule_LoginFragment.LoginFragmentSubcomponent.Builder>
      loginFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_FingerPrintFragment.FingerprintFragmentSubcomponent.Builder>
      fingerprintFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_AboutUsFragment.AboutUsFragmentSubcomponent.Builder>
      aboutUsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_GalleryFragment.GalleryFragmentSubcomponent.Builder>
      galleryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_GridMoVideoFragment.GridMoVideoFragmentSubcomponent.Builder>
      gridMoVideoFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_HomeFragmentTablet.HomeFragmentTabletSubcomponent.Builder>
      homeFragmentTabletSubcomponentBuilderProvider;

  private Provider<FragmentModule_MoVideoFragment.MoVideoFragmentSubcomponent.Builder>
      moVideoFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_RotatorFragment.RotatorFragmentSubcomponent.Builder>
      rotatorFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_SectionFragment.SectionFragmentSubcomponent.Builder>
      sectionFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_VideoFragment.VideoFragmentSubcomponent.Builder>
      videoFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_WebViewFragment.WebViewFragmentSubcomponent.Builder>
      webViewFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ArticleDetailsFragment.ArticleDetailsFragmentSubcomponent.Builder>
      articleDetailsFragmentSubcomponentBuilderProvider;

  /**
   * The providers from here on are wrapped by DoubleCheck.provider. Each creates its object on the
   * first get(), under a lock so concurrent callers still see one instance, and returns that same
   * object afterwards. This gives one instance per component for everything below.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<LoginCrypto> providesLoginCryptoProvider;

  private Provider<LoginPreferences> providesLoginPreferencesProvider;

  private Provider<RevampMigration> provideRevampMigrationProvider;

  private Provider<BHAnalyticHelper> providesBHAnalyticHelperProvider;

  /**
   * Holds the String supplied by the login module; within this class only the login manager
   * factory consumes it.
   */
  private Provider<String> provideBaseUrlProvider;

  private Provider<LoginManager> provideLoginManagerProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<PushAnalyticsManager> providesPushAnalyticHelperProvider;

  /**
   * Private so the Builder's checks in build() always run first. By the time initialize runs,
   * appModule and loginModule are non-null and parserModule holds at least a default.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. The app module and login module must be supplied
   * before build(); the parser module may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field. Order matters because each factory receives its dependencies'
   * provider fields as they stand at that moment. A dependency field must therefore be assigned
   * before any provider that depends on it, or that provider would be handed null instead of a
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous builder providers hold no state and only construct builders, so two calls to
    // get() yield two independent builders.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_DrawerMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public ActivityModule_DrawerMainActivity.MainActivitySubcomponent.Builder get() {
            // Not cached: a new builder for each activity injection keeps each seed instance
            // separate, so two MainActivity instances never share a builder.
            return new MainActivitySubcomponentBuilder();
          }
        };

    this.rotatorDetailActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_RotatorDetailActivity.RotatorDetailActivitySubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public ActivityModule_RotatorDetailActivity.RotatorDetailActivitySubcomponent.Builder
              get() {
            return new RotatorDetailActivitySubcomponentBuilder();
          }
        };

    this.articleDetailActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ArticleDetailActivity.ArticleDetailActivitySubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public ActivityModule_ArticleDetailActivity.ArticleDetailActivitySubcomponent.Builder
              get() {
            return new ArticleDetailActivitySubcomponentBuilder();
          }
        };

    this.mainActivityLandSubcomponentBuilderProvider =
        new Provider<
            ActivityModule_MainActivityLand.MainActivityLandSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public ActivityModule_MainActivityLand.MainActivityLandSubcomponent.Builder get() {
            return new MainActivityLandSubcomponentBuilder();
          }
        };

    this.mainActivityLandNewSubcomponentBuilderProvider =
        new Provider<
            ActivityModule_MainActivityLandNew.MainActivityLandNewSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public ActivityModule_MainActivityLandNew.MainActivityLandNewSubcomponent.Builder
              get() {
            return new MainActivityLandNewSubcomponentBuilder();
          }
        };

    this.mainActivityPotraitSubcomponentBuilderProvider =
        new Provider<
            ActivityModule_MainActivityPotrait.MainActivityPotraitSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public ActivityModule_MainActivityPotrait.MainActivityPotraitSubcomponent.Builder
              get() {
            return new MainActivityPotraitSubcomponentBuilder();
          }
        };

    this.webViewActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_WebViewActivity.WebViewActivitySubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public ActivityModule_WebViewActivity.WebViewActivitySubcomponent.Builder get() {
            return new WebViewActivitySubcomponentBuilder();
          }
        };

    this.loginFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_LoginFragment.LoginFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_LoginFragment.LoginFragmentSubcomponent.Builder get() {
            return new LoginFragmentSubcomponentBuilder();
          }
        };

    this.fingerprintFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_FingerPrintFragment.FingerprintFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_FingerPrintFragment.FingerprintFragmentSubcomponent.Builder get() {
            return new FingerprintFragmentSubcomponentBuilder();
          }
        };

    this.homeFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };

    this.aboutUsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_AboutUsFragment.AboutUsFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_AboutUsFragment.AboutUsFragmentSubcomponent.Builder get() {
            return new AboutUsFragmentSubcomponentBuilder();
          }
        };

    this.galleryFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_GalleryFragment.GalleryFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_GalleryFragment.GalleryFragmentSubcomponent.Builder get() {
            return new GalleryFragmentSubcomponentBuilder();
          }
        };

    this.gridMoVideoFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_GridMoVideoFragment.GridMoVideoFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_GridMoVideoFragment.GridMoVideoFragmentSubcomponent.Builder
              get() {
            return new GridMoVideoFragmentSubcomponentBuilder();
          }
        };

    this.homeFragmentTabletSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_HomeFragmentTablet.HomeFragmentTabletSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_HomeFragmentTablet.HomeFragmentTabletSubcomponent.Builder get() {
            return new HomeFragmentTabletSubcomponentBuilder();
          }
        };

    this.moVideoFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_MoVideoFragment.MoVideoFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_MoVideoFragment.MoVideoFragmentSubcomponent.Builder get() {
            return new MoVideoFragmentSubcomponentBuilder();
          }
        };

    this.rotatorFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_RotatorFragment.RotatorFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_RotatorFragment.RotatorFragmentSubcomponent.Builder get() {
            return new RotatorFragmentSubcomponentBuilder();
          }
        };

    this.sectionFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_SectionFragment.SectionFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_SectionFragment.SectionFragmentSubcomponent.Builder get() {
            return new SectionFragmentSubcomponentBuilder();
          }
        };

    this.videoFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_VideoFragment.VideoFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_VideoFragment.VideoFragmentSubcomponent.Builder get() {
            return new VideoFragmentSubcomponentBuilder();
          }
        };

    this.webViewFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_WebViewFragment.WebViewFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_WebViewFragment.WebViewFragmentSubcomponent.Builder get() {
            return new WebViewFragmentSubcomponentBuilder();
          }
        };

    this.articleDetailsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ArticleDetailsFragment.ArticleDetailsFragmentSubcomponent.Builder>() {
          @Override
          @SuppressWarnings("rawtypes")
          public FragmentModule_ArticleDetailsFragment.ArticleDetailsFragmentSubcomponent.Builder
              get() {
            return new ArticleDetailsFragmentSubcomponentBuilder();
          }
        };

    // Assigned first because the factories for login preferences, analytics helper and push
    // analytics below all take this provider as an argument.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Must exist before the preferences provider, which is built from this provider and the
    // application provider.
    this.providesLoginCryptoProvider =
        DoubleCheck.provider(AppModule_ProvidesLoginCryptoFactory.create(builder.appModule));

    // Creates login preferences lazily. On the first get() it pulls the application and crypto
    // objects, which triggers their creation too if neither exists yet.
    this.providesLoginPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesLoginPreferencesFactory.create(
                builder.appModule, provideApplicationProvider, providesLoginCryptoProvider));

    // Depends only on login preferences. Its first get() in injectBHApplication therefore also
    // brings the preferences, crypto and application objects into existence.
    this.provideRevampMigrationProvider =
        DoubleCheck.provider(
            LoginModule_ProvideRevampMigrationFactory.create(builder.loginModule, providesLoginPreferencesProvider));

    // Receives the same memoized preferences provider that activities read from, so the helper and
    // the screens all see one preferences object.
    this.providesBHAnalyticHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBHAnalyticHelperFactory.create(
                builder.appModule, provideApplicationProvider, providesLoginPreferencesProvider));

    // Saved for getLoginListenerImpl, the only place in this class that uses a module outside a
    // factory created here.
    this.loginModule = builder.loginModule;
    // Assigned before the login manager provider, which reads the base URL when the manager is
    // first created.
    this.provideBaseUrlProvider =
        DoubleCheck.provider(LoginModule_ProvideBaseUrlFactory.create(builder.loginModule));

    // Login manager is created once from the memoized base URL. LoginFragment and
    // FingerprintFragment therefore receive this same instance.
    this.provideLoginManagerProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginManagerFactory.create(builder.loginModule, provideBaseUrlProvider));

    // Uses the parser module from the Builder, which is a default ParserModule when none was
    // supplied. The Gson object is read only by getLoginListenerImpl.
    this.providesGsonProvider =
        DoubleCheck.provider(ParserModule_ProvidesGsonFactory.create(builder.parserModule));

    // Takes the same inputs as the analytics helper but is a separate memoized provider, so it
    // creates its own object. Only WebViewActivity receives it.
    this.providesPushAnalyticHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPushAnalyticHelperFactory.create(
                builder.appModule, provideApplicationProvider, providesLoginPreferencesProvider));
  }

  /**
   * Fills in the application's members rather than constructing it; the application instance must
   * already exist when this is called.
   */
  @Override
  public void inject(BHApplication app) {
    injectBHApplication(app);
  }

  /**
   * Builds the activity dispatch map, keyed by activity class. Each value is a provider whose
   * get() returns a new subcomponent builder for that class. The capacity of seven matches the
   * seven entries. The raw Provider casts are needed because Java generics are invariant: a
   * provider of one specific builder type cannot be stored under the wildcard factory value type
   * without them.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>,
            Provider<AndroidInjector.Factory<? extends Activity>>>
        newMapBuilder(7)
            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
            .put(RotatorDetailActivity.class, (Provider) rotatorDetailActivitySubcomponentBuilderProvider)
            .put(ArticleDetailActivity.class, (Provider) articleDetailActivitySubcomponentBuilderProvider)
            .put(MainActivityLand.class, (Provider) mainActivityLandSubcomponentBuilderProvider)
            .put(MainActivityLandNew.class, (Provider) mainActivityLandNewSubcomponentBuilderProvider)
            .put(MainActivityPotrait.class, (Provider) mainActivityPotraitSubcomponentBuilderProvider)
            .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentBuilderProvider)
            .build();
  }

  /**
   * Builds a new map and injector on each call. injectBHApplication calls it once per application
   * injection, so the application holds one activity injector for as long as it keeps that
   * reference.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Fragment counterpart of the activity map, with thirteen entries matching the capacity passed
   * to newMapBuilder. Keys are support-library Fragment subclasses, so only such fragments can be
   * dispatched through it.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>
        newMapBuilder(13)
            .put(LoginFragment.class, (Provider) loginFragmentSubcomponentBuilderProvider)
            .put(FingerprintFragment.class, (Provider) fingerprintFragmentSubcomponentBuilderProvider)
            .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
            .put(AboutUsFragment.class, (Provider) aboutUsFragmentSubcomponentBuilderProvider)
            .put(GalleryFragment.class, (Provider) galleryFragmentSubcomponentBuilderProvider)
            .put(GridMoVideoFragment.class, (Provider) gridMoVideoFragmentSubcomponentBuilderProvider)
            .put(HomeFragmentTablet.class, (Provider) homeFragmentTabletSubcomponentBuilderProvider)
            .put(MoVideoFragment.class, (Provider) moVideoFragmentSubcomponentBuilderProvider)
            .put(RotatorFragment.class, (Provider) rotatorFragmentSubcomponentBuilderProvider)
            .put(SectionFragment.class, (Provider) sectionFragmentSubcomponentBuilderProvider)
            .put(VideoFragment.class, (Provider) videoFragmentSubcomponentBuilderProvider)
            .put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentBuilderProvider)
            .put(ArticleDetailsFragment.class, (Provider) articleDetailsFragmentSubcomponentBuilderProvider)
            .build();
  }

  /**
   * Like the activity version, each call builds a fresh map and injector, and the application
   * receives the result once.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Not memoized: each call goes to the login module again through the proxy, passing four shared
   * objects. Every screen that receives a login listener therefore gets whatever the module
   * returns for that call. The four get() calls here may create the login manager, Gson, analytics
   * helper and preferences if this is their first use.
   */
  private LoginListenerImpl getLoginListenerImpl() {
    return LoginModule_ProvideLoginListenerImplFactory.proxyProvideLoginListenerImpl(
        loginModule,
        this.provideLoginManagerProvider.get(),
        this.providesGsonProvider.get(),
        this.providesBHAnalyticHelperProvider.get(),
        this.providesLoginPreferencesProvider.get());
  }

  /**
   * Sets four members on the application: activity injector, fragment injector, migration,
   * analytics helper. The migration get() is the first read of login preferences in the startup
   * path. As a result the preferences, crypto and application objects are created here at startup
   * rather than when the first screen opens. Returns the same instance it was given.
   */
  private BHApplication injectBHApplication(BHApplication instance) {
    BHApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    BHApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    BHApplication_MembersInjector.injectRevampMigration(
        instance, this.provideRevampMigrationProvider.get());
    BHApplication_MembersInjector.injectBhAnalyticHelper(
        instance, this.providesBHAnalyticHelperProvider.get());
    return instance;
  }

  /**
   * Receives the activity through seedInstance and is then built. The activity dispatcher obtains
   * a new one of these for each injection through mainActivitySubcomponentBuilderProvider.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityModule_DrawerMainActivity.MainActivitySubcomponent.Builder {
    /**
     * Stored only so build() can confirm that seeding happened; the impl never reads it.
     */
    private MainActivity seedInstance;

    @Override
    public ActivityModule_DrawerMainActivity.MainActivitySubcomponent build() {
      // Guards against build() being called without a seed. seedInstance itself rejects null
      // through checkNotNull, so reaching this throw means seedInstance was never called on this
      // builder.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      // checkNotNull throws NullPointerException on null, so a null activity fails at seeding. A
      // second call simply replaces the earlier seed.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Its constructor ignores the builder: the seed only has to be present, because every injected
   * value comes from the enclosing component's providers.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_DrawerMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    /**
     * Sets login preferences, a login listener from getLoginListenerImpl, and the analytics
     * helper. The preferences and helper are the same objects every other screen receives, while
     * the listener is requested anew for this activity.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectLoginPreferences(
          instance, DaggerAppComponent.this.providesLoginPreferencesProvider.get());
      MainActivity_MembersInjector.injectLoginListenerImpl(
          instance, getLoginListenerImpl());
      MainActivity_MembersInjector.injectBhAnalyticHelper(
          instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    /**
     * Example flow: the activity dispatcher finds MainActivity.class in its map and gets a new
     * MainActivitySubcomponentBuilder. It seeds that builder with the activity, builds this impl
     * and calls this method, which fills the three fields.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Same seed-and-build pattern as the main activity builder, applied to RotatorDetailActivity.
   */
  private final class RotatorDetailActivitySubcomponentBuilder
      extends ActivityModule_RotatorDetailActivity.RotatorDetailActivitySubcomponent.Builder {
    private RotatorDetailActivity seedInstance;

    @Override
    public ActivityModule_RotatorDetailActivity.RotatorDetailActivitySubcomponent build() {
      // Throws if build() runs before seedInstance; the message names the activity class.
      if (seedInstance == null) {
        throw new IllegalStateException(RotatorDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new RotatorDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RotatorDetailActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Carries no state of its own; everything it injects comes from the enclosing component.
   */
  private final class RotatorDetailActivitySubcomponentImpl
      implements ActivityModule_RotatorDetailActivity.RotatorDetailActivitySubcomponent {
    private RotatorDetailActivitySubcomponentImpl(RotatorDetailActivitySubcomponentBuilder builder) {
    }

    /**
     * Sets only login preferences and a login listener. Unlike the main activity variants, this
     * screen receives no analytics helper.
     */
    private RotatorDetailActivity injectRotatorDetailActivity(RotatorDetailActivity instance) {
      RotatorDetailActivity_MembersInjector.injectLoginPreferences(instance, DaggerAppComponent.this.providesLoginPreferencesProvider.get());
      RotatorDetailActivity_MembersInjector.injectLoginListenerImpl(instance, getLoginListenerImpl());
      return instance;
    }

    @Override
    public void inject(RotatorDetailActivity activity) {
      injectRotatorDetailActivity(activity);
    }
  }

  /**
   * Builder for ArticleDetailActivity, following the same seed-then-build contract as the others.
   */
  private final class ArticleDetailActivitySubcomponentBuilder
      extends ActivityModule_ArticleDetailActivity.ArticleDetailActivitySubcomponent.Builder {
    private ArticleDetailActivity seedInstance;

    @Override
    public ActivityModule_ArticleDetailActivity.ArticleDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ArticleDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ArticleDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArticleDetailActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class ArticleDetailActivitySubcomponentImpl
      implements ActivityModule_ArticleDetailActivity.ArticleDetailActivitySubcomponent {
    private ArticleDetailActivitySubcomponentImpl(ArticleDetailActivitySubcomponentBuilder builder) {
    }

    /**
     * Sets the login listener first, then preferences and the analytics helper. The order does not
     * change the values, since each comes from an independent call on the enclosing component.
     */
    private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity instance) {
      ArticleDetailActivity_MembersInjector.injectLoginListenerImpl(instance, getLoginListenerImpl());
      ArticleDetailActivity_MembersInjector.injectLoginPreferences(instance, DaggerAppComponent.this.providesLoginPreferencesProvider.get());
      ArticleDetailActivity_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(ArticleDetailActivity activity) {
      injectArticleDetailActivity(activity);
    }
  }

  /**
   * Builder for MainActivityLand; its seed is checked in build() exactly as for MainActivity.
   */
  private final class MainActivityLandSubcomponentBuilder
      extends ActivityModule_MainActivityLand.MainActivityLandSubcomponent.Builder {
    private MainActivityLand seedInstance;

    @Override
    public ActivityModule_MainActivityLand.MainActivityLandSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivityLand.class.getCanonicalName() + " must be set");
      }
      return new MainActivityLandSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivityLand activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class MainActivityLandSubcomponentImpl
      implements ActivityModule_MainActivityLand.MainActivityLandSubcomponent {
    private MainActivityLandSubcomponentImpl(MainActivityLandSubcomponentBuilder builder) {
    }

    /**
     * Sets the same three members as MainActivity, taken from the same shared providers plus a
     * freshly requested login listener.
     */
    private MainActivityLand injectMainActivityLand(MainActivityLand instance) {
      MainActivityLand_MembersInjector.injectLoginPreferences(instance, DaggerAppComponent.this.providesLoginPreferencesProvider.get());
      MainActivityLand_MembersInjector.injectLoginListenerImpl(instance, getLoginListenerImpl());
      MainActivityLand_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivityLand activity) {
      injectMainActivityLand(activity);
    }
  }

  /**
   * Builder for MainActivityLandNew, identical in contract to the other activity builders.
   */
  private final class MainActivityLandNewSubcomponentBuilder
      extends ActivityModule_MainActivityLandNew.MainActivityLandNewSubcomponent.Builder {
    private MainActivityLandNew seedInstance;

    @Override
    public ActivityModule_MainActivityLandNew.MainActivityLandNewSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivityLandNew.class.getCanonicalName() + " must be set");
      }
      return new MainActivityLandNewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivityLandNew activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class MainActivityLandNewSubcomponentImpl
      implements ActivityModule_MainActivityLandNew.MainActivityLandNewSubcomponent {
    private MainActivityLandNewSubcomponentImpl(MainActivityLandNewSubcomponentBuilder builder) {
    }

    /**
     * Sets preferences, a login listener and the analytics helper, the same members as
     * MainActivity.
     */
    private MainActivityLandNew injectMainActivityLandNew(MainActivityLandNew instance) {
      MainActivityLandNew_MembersInjector.injectLoginPreferences(instance, DaggerAppComponent.this.providesLoginPreferencesProvider.get());
      MainActivityLandNew_MembersInjector.injectLoginListenerImpl(instance, getLoginListenerImpl());
      // Reads providesBHAnalyticHelperProvider without the DaggerAppComponent.this prefix. Inside
      // this inner class both forms name the enclosing component's field, so the value is the same
      // shared helper.
      MainActivityLandNew_MembersInjector.injectBhAnalyticHelper(instance, providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivityLandNew activity) {
      injectMainActivityLandNew(activity);
    }
  }

  /**
   * Builder for MainActivityPotrait, keyed under that exact class in the activity map.
   */
  private final class MainActivityPotraitSubcomponentBuilder
      extends ActivityModule_MainActivityPotrait.MainActivityPotraitSubcomponent.Builder {
    private MainActivityPotrait seedInstance;

    @Override
    public ActivityModule_MainActivityPotrait.MainActivityPotraitSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivityPotrait.class.getCanonicalName() + " must be set");
      }
      return new MainActivityPotraitSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivityPotrait activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class MainActivityPotraitSubcomponentImpl
      implements ActivityModule_MainActivityPotrait.MainActivityPotraitSubcomponent {
    private MainActivityPotraitSubcomponentImpl(MainActivityPotraitSubcomponentBuilder builder) {
    }

    /**
     * Same three members as the other main activity variants. The unprefixed field reads refer to
     * the enclosing component, just as the prefixed ones elsewhere do.
     */
    private MainActivityPotrait injectMainActivityPotrait(MainActivityPotrait instance) {
      MainActivityPotrait_MembersInjector.injectLoginPreferences(instance, providesLoginPreferencesProvider.get());
      MainActivityPotrait_MembersInjector.injectLoginListenerImpl(instance, getLoginListenerImpl());
      MainActivityPotrait_MembersInjector.injectBhAnalyticHelper(instance, providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivityPotrait activity) {
      injectMainActivityPotrait(activity);
    }
  }

  /**
   * Builder for WebViewActivity, the only activity that takes the push analytics object.
   */
  private final class WebViewActivitySubcomponentBuilder
      extends ActivityModule_WebViewActivity.WebViewActivitySubcomponent.Builder {
    private WebViewActivity seedInstance;

    @Override
    public ActivityModule_WebViewActivity.WebViewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class WebViewActivitySubcomponentImpl
      implements ActivityModule_WebViewActivity.WebViewActivitySubcomponent {
    private WebViewActivitySubcomponentImpl(WebViewActivitySubcomponentBuilder builder) {
    }

    /**
     * Sets only the push analytics manager. This is the single consumer of that provider, so its
     * object is created on the first WebViewActivity injection.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      WebViewActivity_MembersInjector.injectPushAnalyticsManager(
          instance, DaggerAppComponent.this.providesPushAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }
  }

  /**
   * Builder for FingerprintFragment; the fragment dispatcher reaches it through
   * fingerprintFragmentSubcomponentBuilderProvider.
   */
  private final class FingerprintFragmentSubcomponentBuilder
      extends FragmentModule_FingerPrintFragment.FingerprintFragmentSubcomponent.Builder {
    private FingerprintFragment seedInstance;

    @Override
    public FragmentModule_FingerPrintFragment.FingerprintFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FingerprintFragment.class.getCanonicalName() + " must be set");
      }
      return new FingerprintFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FingerprintFragment fragment) {
      // A null fragment is rejected here with NullPointerException, before build() can be reached.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class FingerprintFragmentSubcomponentImpl
      implements FragmentModule_FingerPrintFragment.FingerprintFragmentSubcomponent {
    private FingerprintFragmentSubcomponentImpl(FingerprintFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets the shared login manager and login preferences. The login manager is the same instance
     * LoginFragment receives, so state it holds is visible to both fragments.
     */
    private FingerprintFragment injectFingerprintFragment(FingerprintFragment instance) {
      FingerprintFragment_MembersInjector.injectLoginManager(
          instance, DaggerAppComponent.this.provideLoginManagerProvider.get());
      FingerprintFragment_MembersInjector.injectLoginPreferences(
          instance, DaggerAppComponent.this.providesLoginPreferencesProvider.get());
      return instance;
    }

    @Override
    public void inject(FingerprintFragment fragment) {
      injectFingerprintFragment(fragment);
    }
  }

  /**
   * Builder for LoginFragment, following the same seed-then-build contract.
   */
  private final class LoginFragmentSubcomponentBuilder
      extends FragmentModule_LoginFragment.LoginFragmentSubcomponent.Builder {
    private LoginFragment seedInstance;

    @Override
    public FragmentModule_LoginFragment.LoginFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class LoginFragmentSubcomponentImpl
      implements FragmentModule_LoginFragment.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the login manager; the first LoginFragment injection may be what creates the
     * manager and its base URL.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectLoginManager(instance, provideLoginManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }
  }

  /**
   * Builder for HomeFragment; a separate HomeFragmentTablet builder exists because the map is
   * keyed by exact class.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends FragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder {
    private HomeFragment seedInstance;

    @Override
    public FragmentModule_HomeFragment.HomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class HomeFragmentSubcomponentImpl
      implements FragmentModule_HomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the analytics helper, the same object the application itself received.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectBhAnalyticHelper(instance, providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }
  }

  /**
   * Builder for AboutUsFragment.
   */
  private final class AboutUsFragmentSubcomponentBuilder
      extends FragmentModule_AboutUsFragment.AboutUsFragmentSubcomponent.Builder {
    private AboutUsFragment seedInstance;

    @Override
    public FragmentModule_AboutUsFragment.AboutUsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutUsFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutUsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutUsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class AboutUsFragmentSubcomponentImpl
      implements FragmentModule_AboutUsFragment.AboutUsFragmentSubcomponent {
    private AboutUsFragmentSubcomponentImpl(AboutUsFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the shared analytics helper.
     */
    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
      AboutUsFragment_MembersInjector.injectBhAnalyticHelper(
          instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(AboutUsFragment fragment) {
      injectAboutUsFragment(fragment);
    }
  }

  /**
   * Builder for GalleryFragment.
   */
  private final class GalleryFragmentSubcomponentBuilder
      extends FragmentModule_GalleryFragment.GalleryFragmentSubcomponent.Builder {
    private GalleryFragment seedInstance;

    @Override
    public FragmentModule_GalleryFragment.GalleryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GalleryFragment.class.getCanonicalName() + " must be set");
      }
      return new GalleryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GalleryFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class GalleryFragmentSubcomponentImpl
      implements FragmentModule_GalleryFragment.GalleryFragmentSubcomponent {
    private GalleryFragmentSubcomponentImpl(GalleryFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the shared analytics helper.
     */
    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      GalleryFragment_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(GalleryFragment fragment) {
      injectGalleryFragment(fragment);
    }
  }

  /**
   * Builder for GridMoVideoFragment, kept apart from MoVideoFragment because each class needs its
   * own map key.
   */
  private final class GridMoVideoFragmentSubcomponentBuilder
      extends FragmentModule_GridMoVideoFragment.GridMoVideoFragmentSubcomponent.Builder {
    private GridMoVideoFragment seedInstance;

    @Override
    public FragmentModule_GridMoVideoFragment.GridMoVideoFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GridMoVideoFragment.class.getCanonicalName() + " must be set");
      }
      return new GridMoVideoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GridMoVideoFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class GridMoVideoFragmentSubcomponentImpl
      implements FragmentModule_GridMoVideoFragment.GridMoVideoFragmentSubcomponent {
    private GridMoVideoFragmentSubcomponentImpl(GridMoVideoFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the shared analytics helper.
     */
    private GridMoVideoFragment injectGridMoVideoFragment(GridMoVideoFragment instance) {
      GridMoVideoFragment_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(GridMoVideoFragment fragment) {
      injectGridMoVideoFragment(fragment);
    }
  }

  /**
   * Builder for HomeFragmentTablet, the tablet counterpart keyed separately from HomeFragment.
   */
  private final class HomeFragmentTabletSubcomponentBuilder
      extends FragmentModule_HomeFragmentTablet.HomeFragmentTabletSubcomponent.Builder {
    private HomeFragmentTablet seedInstance;

    @Override
    public FragmentModule_HomeFragmentTablet.HomeFragmentTabletSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragmentTablet.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentTabletSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragmentTablet fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class HomeFragmentTabletSubcomponentImpl
      implements FragmentModule_HomeFragmentTablet.HomeFragmentTabletSubcomponent {
    private HomeFragmentTabletSubcomponentImpl(HomeFragmentTabletSubcomponentBuilder builder) {
    }

    /**
     * Sets only the shared analytics helper, just as HomeFragment does.
     */
    private HomeFragmentTablet injectHomeFragmentTablet(HomeFragmentTablet instance) {
      HomeFragmentTablet_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeFragmentTablet fragment) {
      injectHomeFragmentTablet(fragment);
    }
  }

  /**
   * Builder for MoVideoFragment.
   */
  private final class MoVideoFragmentSubcomponentBuilder
      extends FragmentModule_MoVideoFragment.MoVideoFragmentSubcomponent.Builder {
    private MoVideoFragment seedInstance;

    @Override
    public FragmentModule_MoVideoFragment.MoVideoFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MoVideoFragment.class.getCanonicalName() + " must be set");
      }
      return new MoVideoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MoVideoFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class MoVideoFragmentSubcomponentImpl
      implements FragmentModule_MoVideoFragment.MoVideoFragmentSubcomponent {
    private MoVideoFragmentSubcomponentImpl(MoVideoFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the shared analytics helper.
     */
    private MoVideoFragment injectMoVideoFragment(MoVideoFragment instance) {
      MoVideoFragment_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(MoVideoFragment fragment) {
      injectMoVideoFragment(fragment);
    }
  }

  /**
   * Builder for RotatorFragment. Seeding and the null check still run even though injection sets
   * nothing.
   */
  private final class RotatorFragmentSubcomponentBuilder
      extends FragmentModule_RotatorFragment.RotatorFragmentSubcomponent.Builder {
    private RotatorFragment seedInstance;

    @Override
    public FragmentModule_RotatorFragment.RotatorFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RotatorFragment.class.getCanonicalName() + " must be set");
      }
      return new RotatorFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RotatorFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class RotatorFragmentSubcomponentImpl
      implements FragmentModule_RotatorFragment.RotatorFragmentSubcomponent {
    private RotatorFragmentSubcomponentImpl(RotatorFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets no members on the fragment. The map entry for RotatorFragment still lets the fragment
     * dispatcher find a subcomponent for this class.
     */
    @Override
    public void inject(RotatorFragment _rotatorFragment) {}
  }

  /**
   * Builder for SectionFragment.
   */
  private final class SectionFragmentSubcomponentBuilder
      extends FragmentModule_SectionFragment.SectionFragmentSubcomponent.Builder {
    private SectionFragment seedInstance;

    @Override
    public FragmentModule_SectionFragment.SectionFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SectionFragment.class.getCanonicalName() + " must be set");
      }
      return new SectionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SectionFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class SectionFragmentSubcomponentImpl
      implements FragmentModule_SectionFragment.SectionFragmentSubcomponent {
    private SectionFragmentSubcomponentImpl(SectionFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the shared analytics helper.
     */
    private SectionFragment injectSectionFragment(SectionFragment instance) {
      SectionFragment_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(SectionFragment fragment) {
      injectSectionFragment(fragment);
    }
  }

  /**
   * Builder for VideoFragment.
   */
  private final class VideoFragmentSubcomponentBuilder
      extends FragmentModule_VideoFragment.VideoFragmentSubcomponent.Builder {
    private VideoFragment seedInstance;

    @Override
    public FragmentModule_VideoFragment.VideoFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VideoFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class VideoFragmentSubcomponentImpl
      implements FragmentModule_VideoFragment.VideoFragmentSubcomponent {
    private VideoFragmentSubcomponentImpl(VideoFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets only the shared analytics helper.
     */
    private VideoFragment injectVideoFragment(VideoFragment instance) {
      VideoFragment_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoFragment fragment) {
      injectVideoFragment(fragment);
    }
  }

  /**
   * Builder for WebViewFragment. Unlike WebViewActivity, its impl receives nothing from the push
   * analytics provider.
   */
  private final class WebViewFragmentSubcomponentBuilder
      extends FragmentModule_WebViewFragment.WebViewFragmentSubcomponent.Builder {
    private WebViewFragment seedInstance;

    @Override
    public FragmentModule_WebViewFragment.WebViewFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebViewFragment.class.getCanonicalName() + " must be set");
      }
      return new WebViewFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class WebViewFragmentSubcomponentImpl
      implements FragmentModule_WebViewFragment.WebViewFragmentSubcomponent {
    private WebViewFragmentSubcomponentImpl(WebViewFragmentSubcomponentBuilder builder) {
    }

    /**
     * Sets no members on the fragment; the class is registered in the fragment map and nothing
     * more.
     */
    @Override
    public void inject(WebViewFragment _webViewFragment) {}
  }

  /**
   * Builder for ArticleDetailsFragment.
   */
  private final class ArticleDetailsFragmentSubcomponentBuilder
      extends FragmentModule_ArticleDetailsFragment.ArticleDetailsFragmentSubcomponent.Builder {
    private ArticleDetailsFragment seedInstance;

    @Override
    public FragmentModule_ArticleDetailsFragment.ArticleDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ArticleDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new ArticleDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArticleDetailsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ArticleDetailsFragmentSubcomponentImpl
      implements FragmentModule_ArticleDetailsFragment.ArticleDetailsFragmentSubcomponent {
    private ArticleDetailsFragmentSubcomponentImpl(ArticleDetailsFragmentSubcomponentBuilder builder) {
    }

    /**
     * The only fragment that receives a login listener. It also gets preferences and the analytics
     * helper, the same set as ArticleDetailActivity.
     */
    private ArticleDetailsFragment injectArticleDetailsFragment(ArticleDetailsFragment instance) {
      ArticleDetailsFragment_MembersInjector.injectLoginListenerImpl(instance, getLoginListenerImpl());
      ArticleDetailsFragment_MembersInjector.injectLoginPreferences(instance, DaggerAppComponent.this.providesLoginPreferencesProvider.get());
      ArticleDetailsFragment_MembersInjector.injectBhAnalyticHelper(instance, DaggerAppComponent.this.providesBHAnalyticHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(ArticleDetailsFragment fragment) {
      injectArticleDetailsFragment(fragment);
    }
  }

  /**
   * Collects modules before construction. appModule and loginModule are mandatory; parserModule is
   * optional and receives a default instance.
   */
  public static final class Builder {
    private AppModule appModule;

    private ParserModule parserModule;

    private LoginModule loginModule;

    /**
     * Private so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks run in a fixed order: app module, then login module, then the parser default. With
     * both required modules missing, the error therefore names AppModule. Each call builds a new
     * component, and with it a separate set of memoized objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      // Filling the default here means initialize can always read builder.parserModule without a
      // null check.
      if (parserModule == null) {
        this.parserModule = new ParserModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so a null module fails here rather than in build().
     * Calling again replaces the earlier module, and the setter returns the builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. If never called, build() supplies new ParserModule(); a null argument still fails
     * here.
     */
    public Builder parserModule(ParserModule parserModule) {
      this.parserModule = Preconditions.checkNotNull(parserModule);
      return this;
    }

    /**
     * Required before build(). The same module is later kept in the component's loginModule field
     * for listener creation.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}

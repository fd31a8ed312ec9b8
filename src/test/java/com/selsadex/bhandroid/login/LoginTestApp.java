/*
 * Builds one app start's worth of login objects from the app's Dagger modules and generated
 * factories, then starts a Robolectric Host activity and wires a LoginListenerImpl to it. The
 * constructor keeps a strict order: it sets the device id, runs the optional legacy import, sets
 * the static Host.graph before the activity exists so fragment injection reaches this graph, and
 * initialises the listener only once the host exists. Tests drive login through loginManager or
 * loginListener, then use await or idle to run the main looper. They read the outcome from
 * Host.events, where every status callback is recorded in order.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import com.google.gson.Gson;
import com.ps.bt.login.FingerprintFragment;
import com.ps.bt.login.FingerprintFragment_MembersInjector;
import com.ps.bt.login.LoginFragment;
import com.ps.bt.login.LoginFragment_MembersInjector;
import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.LoginStatusListener;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.di.modules.AppModule;
import com.selsadex.bhandroid.di.modules.AppModule_ProvidesBHAnalyticHelperFactory;
import com.selsadex.bhandroid.di.modules.AppModule_ProvidesLoginCryptoFactory;
import com.selsadex.bhandroid.di.modules.AppModule_ProvidesLoginPreferencesFactory;
import com.selsadex.bhandroid.di.modules.LoginModule;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideBaseUrlFactory;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideLoginListenerImplFactory;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideLoginManagerFactory;
import com.selsadex.bhandroid.di.modules.LoginModule_ProvideRevampMigrationFactory;
import com.selsadex.bhandroid.di.modules.ParserModule;
import com.selsadex.bhandroid.login.utils.RevampMigration;
import com.zb.sph.app.analytic.BHAnalyticHelper;
import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import sg.com.selsadex.loginmodule.LoginManager;

/**
 * The login part of the app's object graph, built with the app's Dagger modules and factories the
 * way DaggerAppComponent builds it (one per app start), and a host screen that injects the login
 * dialogs and records what the login code tells it (as the main screens' switchers do).
 */
final class LoginTestApp {
  /**
   * The device id each app start writes to Settings.Secure.ANDROID_ID; LogoutTest looks for it in
   * the server's device list.
   */
  static final String THIS_DEVICE = "this-phone";

  final Application app = RuntimeEnvironment.getApplication();
  final AppModule appModule = new AppModule(app);
  final LoginModule loginModule = new LoginModule(app);
  /**
   * The proxy methods take the module and the app by hand, as the generated component would pass
   * them, and LoginCrypto comes from the same module.
   */
  final LoginPreferences loginPreferences = AppModule_ProvidesLoginPreferencesFactory.proxyProvidesLoginPreferences(
      appModule, app, AppModule_ProvidesLoginCryptoFactory.proxyProvidesLoginCrypto(appModule));
  /**
   * The base URL factory is passed as a provider, so the manager gets its URL from LoginModule;
   * get() builds the one manager this start uses.
   */
  final LoginManager loginManager = LoginModule_ProvideLoginManagerFactory.create(
      loginModule, LoginModule_ProvideBaseUrlFactory.create(loginModule)).get();
  final Gson gson = new ParserModule().providesGson();
  final BHAnalyticHelper bhAnalyticHelper =
      AppModule_ProvidesBHAnalyticHelperFactory.proxyProvidesBHAnalyticHelper(appModule, app, loginPreferences);
  final ActivityController<Host> hostScreen;
  final Host host;
  final LoginListenerImpl loginListener;

  static {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, THIS_DEVICE);
  }

  LoginTestApp() throws Exception {
    this(false);
  }

  /**
   * An app start: the graph, the legacy login import when asked (as the application does first),
   * the host screen, and the listener set up as the switchers do.
   */
  LoginTestApp(boolean importLegacyLogin) throws Exception {
    // Set on every start as well as in the static block, which runs only once per class load.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, THIS_DEVICE);
    if (importLegacyLogin) {
      // The import runs before the host and the listener exist, so the login it imports is in
      // place before init() runs.
      revampMigration().sessionMigrate();
    }
    // Must be set before buildActivity, because Host.supportFragmentInjector hands fragments to
    // this field; a stale value would inject another start's objects.
    Host.graph = this;
    // setup() takes the activity through creation to a resumed, visible state, so the login
    // dialogs can be shown on it.
    hostScreen = Robolectric.buildActivity(Host.class).setup();
    host = hostScreen.get();
    loginListener = LoginModule_ProvideLoginListenerImplFactory.proxyProvideLoginListenerImpl(
        loginModule, loginManager, gson, bhAnalyticHelper, loginPreferences);
    // The host is both the status listener that records events and the activity the listener shows
    // its dialogs in.
    loginListener.setLoginStatusListener(host);
    loginListener.setFragmentActivity(host);
    loginListener.init();
    // Runs posted main-looper work, so any event produced by init(), such as a restored login, is
    // already in host.events when the constructor returns.
    idle();
  }

  /**
   * Each call builds a new RevampMigration over this start's preferences; the lambda is the
   * provider the factory expects.
   */
  RevampMigration revampMigration() {
    return LoginModule_ProvideRevampMigrationFactory.create(loginModule, () -> loginPreferences).get();
  }

  /**
   * Only LoginFragment and FingerprintFragment get members injected; any other fragment passes
   * through untouched.
   */
  void inject(Fragment fragment) {
    if (fragment instanceof LoginFragment) {
      LoginFragment_MembersInjector.injectLoginManager((LoginFragment) fragment, loginManager);
    } else if (fragment instanceof FingerprintFragment) {
      FingerprintFragment_MembersInjector.injectLoginManager((FingerprintFragment) fragment, loginManager);
      FingerprintFragment_MembersInjector.injectLoginPreferences((FingerprintFragment) fragment, loginPreferences);
    }
  }

  /** The dialog shown under the tag, or null. */
  DialogFragment dialog(String tag) {
    // A fragment that is added but whose dialog is gone or hidden counts as not shown, so tests
    // can assert a closed dialog with assertNull.
    DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    return dialog != null && dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing()
        ? dialog : null;
  }

  static void idle() {
    // Runs the tasks already due on the main looper without moving its clock forward.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the server's answer has been handled. */
  static void await(Callable<Boolean> done) throws Exception {
    // Checks done after each idle and sleeps 10 ms between rounds, for at most 10,000 ms; for
    // example, an answer handled in the third round returns after about 20 ms of sleep.
    for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
      idle();
      if (done.call()) {
        return;
      }
    }
    // Reached only when the deadline passes without done returning true.
    fail("no answer from the stand-in server");
  }

  /** The host screen: injects the login dialogs and records the login events. */
  public static class Host extends AppCompatActivity implements HasSupportFragmentInjector, LoginStatusListener {
    /**
     * Static because Robolectric creates the activity itself, so no constructor argument can carry
     * the graph.
     */
    static LoginTestApp graph;
    final List<String> events = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
      // The theme is set before super.onCreate, where the activity applies it.
      setTheme(com.selsadex.bhandroid.R.style.AppTheme);
      super.onCreate(savedInstanceState);
    }

    @Override public AndroidInjector<Fragment> supportFragmentInjector() {
      // The method reference reads graph when this method runs, so fragments are injected from
      // whichever LoginTestApp set it last.
      return graph::inject;
    }

    /**
     * Each callback adds one string; tests compare the whole list, so a duplicate or unexpected
     * callback fails them.
     */
    @Override public void onLoggedIn(String userName) { events.add("loggedIn " + userName); }
    @Override public void onLoggedOut() { events.add("loggedOut"); }
    @Override public void loginError(Throwable error) { events.add("loginError " + error.getMessage()); }
    @Override public void logoutError(Throwable error) { events.add("logoutError " + error.getMessage()); }
  }
}

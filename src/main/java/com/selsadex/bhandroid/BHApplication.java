/*
 * Starts the app: after the parent setup it builds the Dagger graph, which fills this object's
 * four injected fields. It then migrates the login session and brings up the database,
 * preferences, video, ad config and ad manager. The two injector getters hand back fields set
 * during that build, so they return null if called before onCreate has injected them.
 */
package com.selsadex.bhandroid;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.selsadex.bhandroid.activities.BHSharedPreferences;
import com.selsadex.bhandroid.admob.AdConfig;
import com.selsadex.bhandroid.di.components.DaggerAppComponent;
import com.selsadex.bhandroid.di.modules.AppModule;
import com.selsadex.bhandroid.di.modules.LoginModule;
import com.selsadex.bhandroid.login.utils.RevampMigration;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.common.petai.AdManager;
import com.selsadex.controller.SPHApplication;
import com.selsadex.videohandler.SPHVideoManager;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The app's Application: builds the Dagger graph whose injectors AndroidInjection and
 * AndroidSupportInjection ask for, and starts the process-wide services. Picasso's singleton comes
 * from its PicassoProvider declared in the manifest.
 */
public class BHApplication extends SPHApplication implements HasActivityInjector, HasSupportFragmentInjector {

	DispatchingAndroidInjector<Activity> activityInjector;
	DispatchingAndroidInjector<Fragment> fragmentInjector;
	RevampMigration revampMigration;
	BHAnalyticHelper bhAnalyticHelper;

	@Override
	public void onCreate() {
		// SPHApplication.onCreate sets the static context the PDF and settings modules read.
		super.onCreate();
		// Injection must come before the migration call below, because revampMigration is null
		// until inject(this) sets it.
		DaggerAppComponent.builder()
				.appModule(new AppModule(this))
				.loginModule(new LoginModule(this))
				.build()
				.inject(this);
		// A failing session migration is only printed, so start-up continues with the services
		// below either way.
		try {
			revampMigration.sessionMigrate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		DatabaseManager.init(this);
		BHSharedPreferences.init(this);
		SPHVideoManager.getInstance(this).initialize(Config.VIDEO_ACCOUNT_ID, Config.VIDEO_POLICY_KEY);
		AdConfig.getInstance().init(this, Config.ADCONFIG_URL);
		AdManager.INSTANCE.init(this, Config.PETAI_ADCONFIG_URL, Config.PREBID_ACCOUNT_ID);
	}

	@Override
	public AndroidInjector<Activity> activityInjector() {
		return activityInjector;
	}

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		return fragmentInjector;
	}
}

/*
 * Builds the login-related objects from a Context given to the module. The base URL feeds the
 * LoginManager, and the LoginManager, Gson, LoginPreferences and BHAnalyticHelper all feed
 * LoginListenerImpl. The last three come from the included ParserModule and AppModule.
 */
package com.selsadex.bhandroid.di.modules

import android.content.Context

import com.google.gson.Gson
import com.ps.bt.login.LoginListenerImpl
import com.ps.bt.login.data.LoginPreferences
import com.selsadex.bhandroid.login.utils.RevampMigration
import com.selsadex.bhandroid.util.Config
import com.zb.sph.app.analytic.BHAnalyticHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.NetworkConfig

/**
 * Including these modules lets this module's providers ask for Gson, LoginPreferences and
 * BHAnalyticHelper.
 */
@Module( includes = [ParserModule::class,AppModule::class])
class LoginModule(val context: Context) {

    @Provides
    @Singleton
    fun provideLoginManager(baseUrl: String): LoginManager {
        // The singleton keeps the application context rather than whatever Context the module was
        // built with.
        return LoginManager.Builder(context.applicationContext)
                .setNetworkConfig(
                        NetworkConfig(baseUrl)
                )
                .build()
    }

    @Provides
    @Singleton
    fun provideBaseUrl(): String {
        return Config.BASE_URL
    }

    @Provides
    fun provideLoginListenerImpl(loginManager: LoginManager, gson: Gson,bhAnalyticHelper: BHAnalyticHelper, loginPreferences: LoginPreferences): LoginListenerImpl {
        return LoginListenerImpl(context, loginManager, gson,loginPreferences,bhAnalyticHelper)
    }

    @Provides
    @Singleton
    fun provideRevampMigration(loginPreferences: LoginPreferences): RevampMigration{
        return RevampMigration(context, loginPreferences)
    }
}

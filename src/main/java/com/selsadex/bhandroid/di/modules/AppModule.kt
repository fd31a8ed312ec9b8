/*
 * Supplies application-scoped objects built from the Application instance passed into the module.
 */
package com.selsadex.bhandroid.di.modules

import android.app.Application

import com.ps.bt.login.data.LoginPreferences
import com.ps.bt.login.security.LoginCrypto
import com.selsadex.bhandroid.analytics.PushAnalyticsManager
import com.zb.sph.app.analytic.BHAnalyticHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {


    @Provides
    @Singleton
    fun provideApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun providesLoginCrypto() = LoginCrypto()

    @Provides
    @Singleton
    fun providesLoginPreferences(context: Application, loginCrypto: LoginCrypto) = LoginPreferences(context, loginCrypto)

    /**
     * This helper and PushAnalyticsManager below receive the same LoginPreferences instance.
     */
    @Provides
    @Singleton
    fun providesBHAnalyticHelper(context : Application, loginPreferences: LoginPreferences): BHAnalyticHelper = BHAnalyticHelper(context,loginPreferences)

    @Provides
    @Singleton
    fun providesPushAnalyticHelper(context : Application, loginPreferences: LoginPreferences): PushAnalyticsManager = PushAnalyticsManager(context,loginPreferences)
}

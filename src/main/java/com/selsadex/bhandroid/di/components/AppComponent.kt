/*
 * Declares the root singleton graph that joins the five modules.
 */
package com.selsadex.bhandroid.di.components

import com.selsadex.bhandroid.BHApplication
import com.selsadex.bhandroid.di.modules.AppModule
import com.selsadex.bhandroid.di.modules.FragmentModule
import com.selsadex.bhandroid.di.modules.LoginModule
import com.selsadex.bhandroid.di.modules.ParserModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(AppModule::class), (LoginModule::class), (ActivityModule::class),
    (FragmentModule::class), (ParserModule::class)])
/**
 * AppModule and LoginModule take constructor arguments, so Dagger cannot create them itself and
 * the builder must be given instances of both.
 */
interface AppComponent {
    fun inject(applicationInstance: BHApplication)
}

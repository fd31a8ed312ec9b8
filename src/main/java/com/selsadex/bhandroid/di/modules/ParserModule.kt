/*
 * Provides one shared Gson instance for the whole graph.
 */
package com.selsadex.bhandroid.di.modules

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ParserModule {
    @Provides
    @Singleton
    fun providesGson(): Gson = Gson()
}

/*
 * Supplies a Gson from ParserModule.providesGson as a Dagger Factory: get calls provideInstance,
 * which calls proxyProvidesGson, and that asks the module and rejects null.
 */
package com.selsadex.bhandroid.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParserModule_ProvidesGsonFactory implements Factory<Gson> {
  private final ParserModule module;

  public ParserModule_ProvidesGsonFactory(ParserModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(ParserModule module) {
    return proxyProvidesGson(module);
  }

  public static ParserModule_ProvidesGsonFactory create(ParserModule module) {
    return new ParserModule_ProvidesGsonFactory(module);
  }

  public static Gson proxyProvidesGson(ParserModule instance) {
    // Each get asks the module again; whether the same Gson comes back is up to providesGson.
    return Preconditions.checkNotNull(
        instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

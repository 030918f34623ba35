package com.bumptech.glide;

import android.content.Context;
import com.elrivio.wally.utils.WallyGlideAppModule;
import java.util.Collections;
import java.util.Set;

/**
 * Glide's annotation processor output, written out by hand: Glide looks this class up by name and
 * runs WallyGlideAppModule through it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final WallyGlideAppModule appGlideModule = new WallyGlideAppModule();

  GeneratedAppGlideModuleImpl(Context context) {}

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}

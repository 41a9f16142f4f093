// Stand-in for NeoForge's Mod: marks a mod's main class, which the game constructs with its
// ModContainer.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}

// Stand-in for NeoForge's Mod: marks a mod's main class, which the game constructs with its
// ModContainer.
package net.neoforged.fml.common;

public @interface Mod {
    String value();
}

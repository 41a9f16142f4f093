// Stand-in for NeoForge's EventBusSubscriber: marks a class whose static handlers the game
// registers on the mod's event bus.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
    String modid();
}

/*
 * Mod entry point whose constructor registers DynamicLightingConfig's client config spec with the
 * container the game passes in.
 */
package com.example.lightaura;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("lightaura")
public class LightAura {
    public LightAura(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, DynamicLightingConfig.CLIENT_CONFIG);
    }
}

// Stand-in for NeoForge's ModContainer, which the game hands to a mod's constructor: the mod's
// event bus and its config files in the config folder.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path configFolder;
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<Path, ModConfigSpec> configs = new LinkedHashMap<>();

    public ModContainer(String modId, Path configFolder) {
        this.modId = modId;
        this.configFolder = configFolder;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = configFolder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        configFolder.toFile().mkdirs();
        configs.put(file, spec);
        spec.load(file);
        eventBus.post(new ModConfigEvent.Loading());
    }

    // What the game does when a config file changes.
    public void reloadConfigs() {
        configs.forEach((file, spec) -> {
            spec.load(file);
            eventBus.post(new ModConfigEvent.Reloading());
        });
    }
}

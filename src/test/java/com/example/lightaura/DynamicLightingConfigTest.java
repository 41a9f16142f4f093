/*
 * Tests the client config end to end: each test writes a TOML file into a temporary folder,
 * constructs the mod as the game does, and checks the corrected values, the file saved back, and
 * the light items read from it, keyed by registry key text.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DynamicLightingConfigTest {
    @TempDir
    Path dir;

    /**
     * Order matters: registerConfig loads the file and posts the loading event at once, so the
     * file must be written and DynamicLightingConfig's handlers registered before LightAura is
     * constructed.
     */
    private ModContainer start(String toml) throws IOException {
        Files.writeString(dir.resolve("lightaura-client.toml"), toml);
        ModContainer container = new ModContainer("lightaura", dir);
        container.getEventBus().register(DynamicLightingConfig.class);
        new LightAura(container);
        return container;
    }

    /**
     * Items carry no name, so each configured item is found in the registry by identity and
     * recorded under its key's text; an item absent from the registry is left out.
     */
    private static Map<String, Integer> lightItems() {
        Map<String, Integer> byKey = new HashMap<>();
        DynamicLightingConfig.getLightItemsFromConfig().forEach((item, level) -> BuiltInRegistries.ITEM.forEach((key, registered) -> {
            if (registered == item) {
                byKey.put(key.toString(), level);
            }
        }));
        return byKey;
    }

    @Test
    void clientConfigCorrectsTheFileAndKeepsLightItemsAtTheTopLevel() throws IOException {
        start("updateFrequency = 50\n[playerLighting]\npersistentLightDurationMultiplier = 7\n"
            + "[performance]\nlightItems = [\"minecraft:torch=3\"]\n");

        assertEquals(2, DynamicLightingConfig.UPDATE_FREQUENCY.get());
        assertEquals(7, DynamicLightingConfig.PERSISTENT_LIGHT_DURATION_MULTIPLIER.get());
        assertEquals(5, DynamicLightingConfig.CLEANUP_DELAY.get());
        assertEquals(List.of(), DynamicLightingConfig.LIGHT_ITEMS.get());
        String saved = Files.readString(dir.resolve("lightaura-client.toml"));
        assertTrue(saved.contains("[droppedItemLighting]") && saved.contains("\tdroppedItemScanRadius = 16"), saved);
        assertTrue(saved.contains("#How long light persists after the source is removed (in ticks)\ncleanupDelay = 5"), saved);
    }

    @Test
    void lightItemsAreClampedResolvedInRegistryOrderAndBadEntriesSkipped() throws IOException {
        // Expected: torch ends at 12 from its later entry, lantern's spaced entry 20 clamps to 15,
        // and glowstone's -3 clamps to 0; bad numbers, two equals signs, an empty name and
        // unregistered ids such as diamond or glow are skipped.
        start("lightItems = [\"minecraft:torch=9\", \"lantern = 20\", \"glowstone=-3\", \"minecraft:stone=abc\","
            + " \"minecraft:stone=1=2\", \"minecraft:diamond=5\", \"torch=12\", \"=5\", \"minecraft:glow=4\"]\n");

        assertEquals(Map.of("ResourceKey[minecraft:item / minecraft:torch]", 12,
            "ResourceKey[minecraft:item / minecraft:lantern]", 15,
            "ResourceKey[minecraft:item / minecraft:glowstone]", 0), lightItems());
    }

    @Test
    void reloadReadsTheEditedFile() throws IOException {
        ModContainer container = start("lightItems = [\"torch=5\"]\n");
        Files.writeString(dir.resolve("lightaura-client.toml"), "lightItems = [\"lantern=8\"]\n");

        // Reloading reads the edited file again and posts the reloading event, so only lantern is
        // expected.
        container.reloadConfigs();

        assertEquals(Map.of("ResourceKey[minecraft:item / minecraft:lantern]", 8), lightItems());
    }
}

/*
 * Declares the mod's client-side settings in a ModConfigSpec and turns the configured item list
 * into light levels. The static block fills every public value field on one shared builder,
 * nesting three groups of keys under sections with push and pop, and builds CLIENT_CONFIG only at
 * the end. Other code reads settings through the static fields. getLightItemsFromConfig parses
 * each "name=level" list entry and finds its item by scanning the item registry. The two event
 * handlers take no action on load or reload.
 */
package com.example.lightaura;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "lightaura")
public class DynamicLightingConfig {
    /**
     * Shared by the whole static block: each push opens a named section for the defines that
     * follow until its pop, so the order of calls sets where each key sits in the file.
     */
    private static final ModConfigSpec.Builder CLIENT_BUILDER = new ModConfigSpec.Builder();
    
    // === General Settings ===
    public static ModConfigSpec.IntValue UPDATE_FREQUENCY;
    /**
     * The range 1 to 15 keeps the default inside the game's block light levels, with zero
     * excluded.
     */
    public static ModConfigSpec.IntValue DEFAULT_LIGHT_LEVEL;
    public static ModConfigSpec.IntValue CLEANUP_DELAY;
    public static ModConfigSpec.ConfigValue<List<? extends String>> LIGHT_ITEMS;
    
    // === Player Lighting Settings ===
    public static ModConfigSpec.BooleanValue ENABLE_PLAYER_LIGHTING_OFFSETS;
    public static ModConfigSpec.IntValue PERSISTENT_LIGHT_DURATION_MULTIPLIER;
    public static ModConfigSpec.BooleanValue ENABLE_SMOOTH_TRANSITIONS;
    public static ModConfigSpec.BooleanValue ENHANCED_OFFHAND_LIGHTING;
    
    // === Dropped Item Lighting ===
    public static ModConfigSpec.BooleanValue ENABLE_DROPPED_ITEM_LIGHTING;
    public static ModConfigSpec.IntValue DROPPED_ITEM_SCAN_RADIUS;
    public static ModConfigSpec.DoubleValue DROPPED_ITEM_LIGHT_MULTIPLIER;
    public static ModConfigSpec.IntValue MAX_TRACKED_ENTITIES;
    
    // === Performance Settings ===
    public static ModConfigSpec.BooleanValue OPTIMIZE_LIGHT_UPDATES;
    public static ModConfigSpec.IntValue LIGHT_UPDATE_DISTANCE_CHECK;

    /**
     * Assigned once, after every define below, so the built spec holds all the values declared
     * above.
     */
    public static final ModConfigSpec CLIENT_CONFIG;

    static {
        CLIENT_BUILDER.comment("Dynamic Lighting Mod Configuration");
        
        // === General Settings Section ===
        UPDATE_FREQUENCY = CLIENT_BUILDER
            .comment("How often to update dynamic lighting in ticks (1-20, lower = more frequent)")
            .defineInRange("updateFrequency", 2, 1, 20);
        
        DEFAULT_LIGHT_LEVEL = CLIENT_BUILDER
            .comment("Default light level for items not specifically defined")
            .defineInRange("defaultLightLevel", 14, 1, 15);
        
        CLEANUP_DELAY = CLIENT_BUILDER
            .comment("How long light persists after the source is removed (in ticks)")
            .defineInRange("cleanupDelay", 5, 1, 100);
        
        // === Player Lighting Settings ===
        CLIENT_BUILDER.push("playerLighting");
        
        ENABLE_PLAYER_LIGHTING_OFFSETS = CLIENT_BUILDER
            .comment("Enable placing light at both player's feet and head for more consistent lighting")
            .define("enablePlayerLightingOffsets", true);
        
        PERSISTENT_LIGHT_DURATION_MULTIPLIER = CLIENT_BUILDER
            .comment("Multiplier for how long player lights persist (higher values make light stay longer)")
            .defineInRange("persistentLightDurationMultiplier", 2, 1, 10);
        
        ENABLE_SMOOTH_TRANSITIONS = CLIENT_BUILDER
            .comment("Enable smooth transitions between different light levels")
            .define("enableSmoothTransitions", true);
        
        ENHANCED_OFFHAND_LIGHTING = CLIENT_BUILDER
            .comment("Enable enhanced lighting for offhand items to prevent light from turning off during actions")
            .define("enhancedOffhandLighting", true);
        
        CLIENT_BUILDER.pop();
        
        // === Dropped Item Lighting ===
        CLIENT_BUILDER.push("droppedItemLighting");
        
        ENABLE_DROPPED_ITEM_LIGHTING = CLIENT_BUILDER
            .comment("Enable dynamic lighting for dropped items")
            .define("enableDroppedItemLighting", true);
        
        DROPPED_ITEM_SCAN_RADIUS = CLIENT_BUILDER
            .comment("Radius around player to scan for dropped items that emit light (in blocks)")
            .defineInRange("droppedItemScanRadius", 16, 4, 64);
        
        // The upper bound of 1.0 means this factor can only dim a dropped item, never brighten it;
        // the default 1.0 leaves it as bright as when held.
        DROPPED_ITEM_LIGHT_MULTIPLIER = CLIENT_BUILDER
            .comment("Multiplier for light level of dropped items (0.5 = half as bright as when held)")
            .defineInRange("droppedItemLightMultiplier", 1.0, 0.1, 1.0);
        
        // Limited to between 10 and 200.
        MAX_TRACKED_ENTITIES = CLIENT_BUILDER
            .comment("Maximum number of entities that can emit light at once (to prevent performance issues)")
            .defineInRange("maxTrackedEntities", 50, 10, 200);
        
        CLIENT_BUILDER.pop();
        
        // === Performance Settings ===
        CLIENT_BUILDER.push("performance");
        
        OPTIMIZE_LIGHT_UPDATES = CLIENT_BUILDER
            .comment("Enable optimized light updates to reduce performance impact")
            .define("optimizeLightUpdates", true);
        
        // Allowed from 8 to 128 blocks, default 32.
        LIGHT_UPDATE_DISTANCE_CHECK = CLIENT_BUILDER
            .comment("Only update lights within this distance from the player (in blocks)")
            .defineInRange("lightUpdateDistanceCheck", 32, 8, 128);
        
        CLIENT_BUILDER.pop();
        
        // === Light Items Configuration ===
        LIGHT_ITEMS = CLIENT_BUILDER
            .comment("Custom items and their light levels (format: 'modid:item_name=level')")
            .defineList("lightItems", 
                new ArrayList<>(), 
                entry -> entry instanceof String && ((String) entry).contains("="));
        
        // Must run after the last pop: there are three pushes and three pops, so the light item
        // list and the top-level settings stay at the root.
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }

    /**
     * Both handlers are empty, so loading or reloading changes no state here.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent) {
        // Config loaded
    }

    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent) {
        // Config reloaded
    }
    
    /**
     * Builds a new map on every call from the current list value. An empty list gives an empty
     * map, and an entry that cannot be parsed or matched is dropped without any error reaching the
     * caller.
     */
    public static Map<Item, Integer> getLightItemsFromConfig() {
        Map<Item, Integer> result = new HashMap<>();
        
        for (String entry : LIGHT_ITEMS.get()) {
            try {
                // Only exactly two parts pass: "a=b=3" splits into three, and "torch=" splits into
                // one because split drops trailing empty strings.
                String[] parts = entry.split("=");
                if (parts.length != 2) continue;
                
                String itemName = parts[0].trim();
                // A non-numeric level such as "torch=bright" throws NumberFormatException, and the
                // outer catch skips the entry.
                int lightLevel = Integer.parseInt(parts[1].trim());
                // Clamps to 0 to 15, for example "minecraft:torch=20" gives 15 and "=-3" gives 0.
                lightLevel = Math.max(0, Math.min(15, lightLevel));
                
                // Each entry walks the whole item registry, so the cost grows with the list length
                // times the number of registered items.
                Item item = null;
                try {
                    // Search through registry entries; the key's text looks like "ResourceKey[registry / id]"
                    for (Map.Entry<ResourceKey<Item>, Item> registryEntry : BuiltInRegistries.ITEM.entrySet()) {
                        String keyStr = registryEntry.getKey().toString();
                        // The first registry entry whose id is the name, or whose id's path is the
                        // name when it has no namespace, is taken. The bracketed part is also
                        // compared whole, as "registry / id".
                        if (keyStr.endsWith("/ " + itemName + "]") || keyStr.endsWith(":" + itemName + "]") || itemName.equals(keyStr.substring(keyStr.indexOf('[') + 1, keyStr.lastIndexOf(']')))) {
                            // The scan stops at the first matching key in the registry's iteration
                            // order, so a bare path such as "torch" resolves to whichever
                            // namespace is met first.
                            item = registryEntry.getValue();
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the registry scan skips only this entry, and the loop
                    // moves on to the next one.
                    continue;
                }
                    
                if (item != null) {
                    // When two entries name the same item, put keeps the later level.
                    result.put(item, lightLevel);
                }
                
            } catch (NumberFormatException e) {
                // Skip invalid entries
            } catch (Exception e) {
                // Skip problematic entries
            }
        }
        
        return result;
    }
}

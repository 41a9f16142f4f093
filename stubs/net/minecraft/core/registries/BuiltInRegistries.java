// Stand-in for the game's built-in registries: the item registry alone, holding a few vanilla items
// in the order in which the game registers them at start.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Map<ResourceKey<Item>, Item> ITEM = new LinkedHashMap<>();

    static {
        for (String name : List.of("stone", "torchflower", "torch", "redstone_torch", "lantern", "glowstone")) {
            ITEM.put(new ResourceKey<>("minecraft:item", "minecraft:" + name), new Item());
        }
    }
}

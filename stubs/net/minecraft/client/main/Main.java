// Stand-in for the game's start: constructs the lightaura mod as the game does, prints the light
// items it reads, and reloads its config (as the game does when the file changes) on each line of
// standard input, until the input ends.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Map;

import com.example.lightaura.DynamicLightingConfig;
import com.example.lightaura.LightAura;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModContainer;

public class Main {
    public static void main(String[] args) throws IOException {
        ModContainer container = new ModContainer("lightaura", Path.of("config"));
        container.getEventBus().register(DynamicLightingConfig.class);
        new LightAura(container);
        printLightItems();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        while (input.readLine() != null) {
            container.reloadConfigs();
            printLightItems();
        }
    }

    private static void printLightItems() {
        Map<Item, Integer> lightItems = DynamicLightingConfig.getLightItemsFromConfig();
        System.out.println("Light items (" + lightItems.size() + "); edit config/lightaura-client.toml and press Enter to reload:");
        BuiltInRegistries.ITEM.forEach((key, item) -> {
            if (lightItems.containsKey(item)) {
                System.out.println("  " + key + " = " + lightItems.get(item));
            }
        });
    }
}

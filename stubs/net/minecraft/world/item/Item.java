// Stand-in for the game's Item: the light items map to these, and nothing here reads their fields.
package net.minecraft.world.item;

public class Item {
}

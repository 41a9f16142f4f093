// Stand-in for the game's ResourceKey: a registry name and an id, whose text is
// "ResourceKey[registry / id]".
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String registry;
    private final String id;

    public ResourceKey(String registry, String id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + id + "]";
    }
}

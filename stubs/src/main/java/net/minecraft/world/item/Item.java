// Stand-in for Minecraft: tags are bound when an item is made.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public record Item(String id, TagKey<Item>... tags) {
    public String toString() { return id; }
}

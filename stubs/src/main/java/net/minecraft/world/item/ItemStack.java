// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.tags.TagKey;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public ItemStack copy() { return new ItemStack(item, count); }

    public boolean is(TagKey<Item> tag) { return List.of(item.tags()).contains(tag); }

    public String toString() { return count + " " + item; }
}

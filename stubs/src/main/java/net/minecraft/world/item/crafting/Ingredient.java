// Stand-in for Minecraft.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.item.*;

public record Ingredient(Item... items) {
    public static final Ingredient EMPTY = new Ingredient();

    public boolean test(ItemStack stack) { return List.of(items).contains(stack.getItem()); }

    public ItemStack[] getItems() {
        return Arrays.stream(items).map(item -> new ItemStack(item, 1)).toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return items.length == 0; }
}

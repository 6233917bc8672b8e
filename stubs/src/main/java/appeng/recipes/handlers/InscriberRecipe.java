// Stand-in for AE2.
package appeng.recipes.handlers;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record InscriberRecipe(Ingredient getMiddleInput, ItemStack getResultItem, Ingredient getTopOptional, Ingredient getBottomOptional) {
}

// Stand-in for AE2.
package appeng.recipes;

import appeng.recipes.handlers.InscriberRecipe;

import net.minecraft.world.item.crafting.RecipeType;

public final class AERecipeTypes {
    public static final RecipeType<InscriberRecipe> INSCRIBER = new RecipeType<>() {};
}

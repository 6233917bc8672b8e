/*
 * Works out which AE2 Inscriber recipe a group of dropped item entities can make. find walks every
 * Inscriber recipe and skips ids the config excludes. It removes ingredients that are inscriber
 * presses, so no press item is needed, then greedily claims one distinct entity for each remaining
 * ingredient. Among the recipes that fit, it keeps the one with the most filled slots.
 */
package com.lanvelor.applied_glyphs.fusion;

import appeng.recipes.AERecipeTypes;
import appeng.recipes.handlers.InscriberRecipe;

import com.lanvelor.applied_glyphs.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

public final class InscriberFusionRecipes {
    public static final TagKey<Item> INSCRIBER_PRESSES = TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("ae2", "inscriber_presses")
    );

    private InscriberFusionRecipes() {
    }

    /**
     * usedEntities lists, in ingredient order, the entities claimed for the recipe's non-press
     * slots. One entity counts for one ingredient whatever its stack size.
     */
    public record Match(InscriberRecipe recipe, List<ItemEntity> usedEntities) {
    }

    public static Optional<Match> find(Level level, List<ItemEntity> available) {
        List<Match> matches = new ArrayList<>();
        for (RecipeHolder<InscriberRecipe> holder : level.getRecipeManager().getAllRecipesFor(AERecipeTypes.INSCRIBER)) {
            if (Config.isExcluded(holder.id())) {
                continue;
            }
            // Each recipe gets a fresh list, so entities claimed by a recipe that fails do not
            // block later recipes.
            List<ItemEntity> used = new ArrayList<>();
            if (assign(requiredIngredients(holder.value()), available, used)) {
                matches.add(new Match(holder.value(), used));
            }
        }
        // Returns empty when nothing fits. Stream.max keeps the first of equal scores, so a tie
        // goes to the recipe the manager listed earlier.
        return matches.stream().max(Comparator.comparingInt(match -> specificity(match.recipe())));
    }

    /** More filled slots means a more specific recipe wins over one that only uses the press. */
    private static int specificity(InscriberRecipe recipe) {
        int score = 0;
        if (!recipe.getMiddleInput().isEmpty()) {
            score++;
        }
        if (!recipe.getTopOptional().isEmpty()) {
            score++;
        }
        if (!recipe.getBottomOptional().isEmpty()) {
            score++;
        }
        return score;
    }

    private static List<Ingredient> requiredIngredients(InscriberRecipe recipe) {
        List<Ingredient> required = new ArrayList<>();
        addUnlessPress(recipe.getMiddleInput(), required);
        addUnlessPress(recipe.getTopOptional(), required);
        addUnlessPress(recipe.getBottomOptional(), required);
        return required;
    }

    private static void addUnlessPress(Ingredient ingredient, List<Ingredient> out) {
        if (!ingredient.isEmpty() && !isPress(ingredient)) {
            out.add(ingredient);
        }
    }

    /**
     * An ingredient counts as a press only if it lists at least one item and every listed item is
     * in the presses tag. An ingredient mixing press and non-press items still needs an entity.
     */
    private static boolean isPress(Ingredient ingredient) {
        ItemStack[] items = ingredient.getItems();
        if (items.length == 0) {
            return false;
        }
        for (ItemStack stack : items) {
            if (!stack.is(INSCRIBER_PRESSES)) {
                return false;
            }
        }
        return true;
    }

    /** Greedily assigns each ingredient the first unused item entity that matches it. */
    private static boolean assign(List<Ingredient> required, List<ItemEntity> available, List<ItemEntity> used) {
        for (Ingredient ingredient : required) {
            ItemEntity picked = null;
            for (ItemEntity candidate : available) {
                if (!used.contains(candidate) && ingredient.test(candidate.getItem())) {
                    picked = candidate;
                    break;
                }
            }
            if (picked == null) {
                return false;
            }
            used.add(picked);
        }
        return true;
    }
}

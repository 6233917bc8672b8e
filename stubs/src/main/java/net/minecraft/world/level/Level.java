// Stand-in for Minecraft (a plain Level is a client's).
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    /**
     * Fixed seed, unlike Minecraft's level random, so outcomes repeat.
     */
    public final Random random = new Random(0);
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, Integer> levelEvents = new HashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Block.AIR.defaultBlockState()); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    /**
     * Keeps only the latest type per position and drops data; Minecraft passes events to players.
     */
    public void levelEvent(int type, BlockPos pos, int data) { levelEvents.put(pos, type); }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
        entity.onAddedToLevel();
    }

    public static class RecipeManager {
        private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new HashMap<>();

        public <T> void addRecipe(RecipeType<T> type, RecipeHolder<T> recipe) {
            byType.computeIfAbsent(type, t -> new ArrayList<>()).add(recipe);
        }

        @SuppressWarnings("unchecked")
        public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
            return (List<RecipeHolder<T>>) (List<?>) byType.getOrDefault(type, List.of());
        }
    }
}

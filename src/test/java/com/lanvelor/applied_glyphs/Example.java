/*
 * Shared fixtures for the tests and a runnable demo: start builds the mod against a config
 * directory, cast resolves an effect on a block for a caster at (0, 64, 0), and addRecipe, drop,
 * crystals and items set up and read back the level. main runs both demos on one ServerLevel: Bud
 * with Amplify on a cluster above budding amethyst, then Fuse with Inscribe and AOE on ten dropped
 * silicon.
 */
package com.lanvelor.applied_glyphs;

import appeng.recipes.AERecipeTypes;
import appeng.recipes.handlers.InscriberRecipe;

import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.hollingsworth.arsnouveau.api.spell.*;
import com.hollingsworth.arsnouveau.common.spell.augment.*;
import com.lanvelor.applied_glyphs.fusion.InscriberFusionRecipes;
import com.lanvelor.applied_glyphs.glyph.*;
import com.zeroregard.ars_technica.glyphs.EffectFuse;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

/** Loads the mod as NeoForge would, then casts its glyphs as a player would. */
public class Example {
    static final BlockPos SPOT = new BlockPos(0, 60, 0);
    static final Item SILICON = new Item("ae2:silicon");
    /**
     * Carries the INSCRIBER_PRESSES tag, which the stub Item binds when it is made.
     */
    static final Item SILICON_PRESS = new Item("ae2:silicon_press", InscriberFusionRecipes.INSCRIBER_PRESSES);
    static final Item PRINTED_SILICON = new Item("ae2:printed_silicon");

    public static void main(String[] args) {
        start(Path.of("config"));
        System.out.println("Glyphs in the registry: " + GlyphRegistry.getSpellpartMap().keySet());

        ServerLevel level = new ServerLevel();
        BlockPos cluster = SPOT.relative(Direction.UP);
        level.setBlock(SPOT, Block.BUDDING_AMETHYST.defaultBlockState());
        level.setBlock(cluster, Block.AMETHYST_CLUSTER.defaultBlockState());
        cast(EffectBud.INSTANCE, level, cluster, AugmentAmplify.INSTANCE);
        System.out.println("Crystals around the budding amethyst after Bud + Amplify: " + crystals(level));

        addRecipe(level, "silicon_print", PRINTED_SILICON, SILICON, SILICON_PRESS);
        drop(level, new ItemStack(SILICON, 10));
        cast(EffectFuse.INSTANCE, level, SPOT, AugmentInscribe.INSTANCE, AugmentAOE.INSTANCE);
        System.out.println("Items after Fuse + Inscribe + AOE on 10 silicon: " + items(level));
    }

    static void start(Path configDir) {
        // Each call builds a new mod instance with a fresh event bus; the stubbed glyph registry
        // puts by registry name, so repeated starts replace earlier entries.
        new AppliedGlyphs(BusBuilder.builder().build(), new ModContainer(AppliedGlyphs.MODID, configDir));
    }

    static void cast(AbstractEffect effect, Level level, BlockPos pos, AbstractAugment... augments) {
        // Augments go into SpellStats as given, so repeats count: three Amplify and one Dampen
        // give an amplification of 2 in the stub.
        effect.onResolveBlock(new BlockHitResult(pos), level, new LivingEntity(level, 0, 64, 0),
                new SpellStats(List.of(augments)), new SpellContext(), new SpellResolver());
    }

    static long crystals(Level level) {
        // Checks only the six blocks next to SPOT, so a cluster already placed there is counted
        // too.
        return List.of(Direction.values()).stream()
                .filter(direction -> level.getBlockState(SPOT.relative(direction)).getBlock() == Block.AMETHYST_CLUSTER)
                .count();
    }

    static void addRecipe(Level level, String path, Item output, Item middle, Item... top) {
        // Output count is 1 and the bottom slot is empty; any one of the top items matches the top
        // ingredient.
        InscriberRecipe recipe = new InscriberRecipe(new Ingredient(middle), new ItemStack(output, 1), new Ingredient(top), Ingredient.EMPTY);
        level.getRecipeManager().addRecipe(AERecipeTypes.INSCRIBER, new RecipeHolder<>(recipeId(path), recipe));
    }

    /**
     * Ids take the form ae2:inscriber/<path>, which is what the exclusion patterns are matched
     * against.
     */
    static ResourceLocation recipeId(String path) { return ResourceLocation.fromNamespaceAndPath("ae2", "inscriber/" + path); }

    static void drop(Level level, ItemStack stack) {
        // One block above SPOT's centre, 0.5 from where Fuse places its fusion entity, so the
        // stack lies within the radius of 1 the stub gives even without AOE.
        level.addFreshEntity(new ItemEntity(level, SPOT.x() + 0.5, SPOT.y() + 1, SPOT.z() + 0.5, stack));
    }

    static String items(Level level) {
        // Each stack prints as count then id, in the order its entity was added.
        return level.entities.stream().filter(ItemEntity.class::isInstance).map(entity -> ((ItemEntity) entity).getItem()).toList().toString();
    }
}

/*
 * Drives the mod end to end through the stubbed game: each test starts it through Example.start,
 * builds a ServerLevel with blocks, items and recipes, casts Bud or Fuse with augments, and then
 * checks blocks, level events, the ticked list or the item entities left behind. A second start in
 * one test overwrites the config file and starts the mod again, so later casts see the new values.
 * The stubbed Fuse and fusion-type lookup give only the regular type, so the inscribe checks pass
 * only through the mod's own code.
 */
package com.lanvelor.applied_glyphs;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.hollingsworth.arsnouveau.api.spell.*;
import com.hollingsworth.arsnouveau.common.spell.augment.*;
import com.lanvelor.applied_glyphs.fusion.InscribeFusionType;
import com.lanvelor.applied_glyphs.glyph.*;
import com.zeroregard.ars_technica.entity.fusion.AllArcaneFusionTypes;
import com.zeroregard.ars_technica.glyphs.EffectFuse;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppliedGlyphsTest extends Example {
    /**
     * JUnit gives each test a new empty directory, so one test's config never reaches another.
     */
    @TempDir
    Path configDir;
    /**
     * A ServerLevel, because the AOE test relies on a plain Level being treated as a client's and
     * left alone.
     */
    final ServerLevel level = new ServerLevel();
    /**
     * Positions passed to randomTick of blocks made by placeBudding, in call order, so tests check
     * both the count and the target.
     */
    final List<BlockPos> ticked = new ArrayList<>();

    void start(String toml) throws IOException {
        // Writes the raw TOML to the file the mod reads and starts the mod on its parent,
        // configDir; bad values go through unchanged for the mod to reject.
        start(Files.writeString(configDir.resolve("applied_glyphs-common.toml"), toml).getParent());
    }

    // Another mod's budding block, counting its random ticks
    @SafeVarargs
    final void placeBudding(BlockPos pos, boolean randomlyTicking, TagKey<Block>... tags) {
        // Each call makes a new block registered under the same test_budding id; its randomTick
        // always records, so only the flag and tags decide whether Bud picks it.
        level.setBlock(pos, new Block(AppliedGlyphs.prefix("test_budding"), randomlyTicking, tags) {
            @Override
            public void randomTick(BlockState state, ServerLevel serverLevel, BlockPos at, Random random) { ticked.add(at); }
        }.defaultBlockState());
    }

    static boolean inLang(String key) throws IOException {
        // Looks for the key in quotes in the English lang file on the classpath; a missing file
        // makes getResourceAsStream return null and the read throw.
        return new String(Example.class.getResourceAsStream("/assets/applied_glyphs/lang/en_us.json").readAllBytes()).contains('"' + key + '"');
    }

    @Test
    void startRegistersGlyphsInscribeOnFuseAndConfig() throws IOException {
        start("budMaxAoe = 2");
        assertSame(EffectBud.INSTANCE, GlyphRegistry.getSpellpartMap().get(AppliedGlyphs.prefix("glyph_bud")));
        assertSame(AugmentInscribe.INSTANCE, GlyphRegistry.getSpellpartMap().get(AppliedGlyphs.prefix("glyph_inscribe")));
        assertTrue(EffectFuse.INSTANCE.compatibleAugments.contains(AugmentInscribe.INSTANCE));
        assertTrue(inLang(EffectFuse.INSTANCE.augmentDescriptions.get(AugmentInscribe.INSTANCE).getString()));
        assertEquals(2, Config.budMaxAoe());
    }

    @Test
    void configIsReadFromTomlAndInvalidEntriesFallBackToDefaults() throws IOException {
        // Base 3, 2 per Amplify, cap 4, so budTicks(2) is 3 + 2 * 2 = 7; the pattern matches
        // silicon_press but not silicon_print.
        start("excludedRecipes = ['ae2:inscriber/.*_press']\nbudBaseTicks = 3\nbudTicksPerAmplify = 2\nbudMaxAmplify = 4\nbudMaxAoe = 5");
        assertEquals(3 + 2 * 2, Config.budTicks(2));
        assertEquals(4, Config.budMaxAmplify());
        assertEquals(5, Config.budMaxAoe());
        assertTrue(Config.isExcluded(recipeId("silicon_press")));
        assertFalse(Config.isExcluded(recipeId("silicon_print")));

        // '(' is not a valid regex; since 'ae2:.*' would match silicon_print, the false result
        // shows the list is not used as written, and a zero base is replaced, giving 6 ticks at
        // zero Amplify.
        start("excludedRecipes = ['(', 'ae2:.*']\nbudBaseTicks = 0");
        assertFalse(Config.isExcluded(recipeId("silicon_print")));
        assertEquals(6, Config.budTicks(0));
    }

    @Test
    void budOnAClusterGrowsCrystalsFromItsBuddingBlock() {
        start(configDir);
        level.setBlock(SPOT, Block.BUDDING_AMETHYST.defaultBlockState());
        level.setBlock(SPOT.relative(Direction.UP), Block.AMETHYST_CLUSTER.defaultBlockState());
        // The cast hits the cluster, yet growth and the 1505 event are expected at the budding
        // block below it.
        cast(EffectBud.INSTANCE, level, SPOT.relative(Direction.UP), AugmentAmplify.INSTANCE);
        // The placed cluster counts as one, so more than one means new crystals grew.
        assertTrue(crystals(level) > 1);
        assertEquals(1505, level.levelEvents.get(SPOT));
    }

    @Test
    void budTicksFollowConfigWithAmplifyCappedAndDampenLowering() throws IOException {
        start("budBaseTicks = 3\nbudTicksPerAmplify = 2\nbudMaxAmplify = 2");
        placeBudding(SPOT, true);
        // Three Amplify capped at 2 give 3 + 2 * 2 = 7 ticks.
        cast(EffectBud.INSTANCE, level, SPOT, AugmentAmplify.INSTANCE, AugmentAmplify.INSTANCE, AugmentAmplify.INSTANCE);
        assertEquals(3 + 2 * 2, ticked.size());
        // Dampen gives amplification -1, so 3 - 2 = 1 more tick, 8 in all.
        cast(EffectBud.INSTANCE, level, SPOT, AugmentDampen.INSTANCE);
        assertEquals(7 + 3 - 2, ticked.size());
    }

    @Test
    void budAoeIsCappedTaggedBlocksCountWithoutTickingAndClientLevelsAreLeftAlone() throws IOException {
        start("budMaxAoe = 1");
        placeBudding(SPOT.offset(1, 0, 0), false);
        placeBudding(SPOT.offset(2, 0, 0), false, EffectBud.BUDDING);
        placeBudding(SPOT.offset(0, 3, 0), true);
        // Two AOE capped at 1; only the tagged block at x + 2 is ticked, not the untagged
        // non-ticking one at x + 1 nor the ticking one three above.
        cast(EffectBud.INSTANCE, level, SPOT, AugmentAOE.INSTANCE, AugmentAOE.INSTANCE);
        // Six ticks, the count seen with default settings at zero amplification.
        assertEquals(Collections.nCopies(6, SPOT.offset(2, 0, 0)), ticked);

        Level client = new Level();
        client.setBlock(SPOT, level.getBlockState(SPOT.offset(2, 0, 0)));
        cast(EffectBud.INSTANCE, client, SPOT);
        assertEquals(6, ticked.size());
        assertTrue(client.levelEvents.isEmpty());
    }

    @Test
    void fuseWithInscribeAsksForTheInscribeTypeAndShowsInscribing() throws Exception {
        start(configDir);
        // getFusionType is private, so reflection calls it; the stub returns "regular".
        var getFusionType = EffectFuse.class.getDeclaredMethod("getFusionType", SpellStats.class, SpellContext.class);
        getFusionType.setAccessible(true);
        assertEquals("inscribe", getFusionType.invoke(EffectFuse.INSTANCE, new SpellStats(List.of(AugmentInscribe.INSTANCE)), new SpellContext()));
        assertTrue(EffectFuse.INSTANCE.isPartInCluster(AugmentInscribe.INSTANCE));
        // The stubbed Component gives the key itself, which must also be in the lang file.
        String tooltip = EffectFuse.INSTANCE.getSpellContextAdditionalTooltip(List.of(EffectFuse.INSTANCE, AugmentAOE.INSTANCE, AugmentInscribe.INSTANCE), 0).getString();
        assertEquals("applied_glyphs.tooltip.fuse_mode.inscribing", tooltip);
        assertTrue(inLang(tooltip));
    }

    @Test
    void inscribeIdGivesTheInscribeFusionType() {
        assertSame(InscribeFusionType.INSTANCE, AllArcaneFusionTypes.getTypeFromId("inscribe"));
    }

    @Test
    void inscribeCraftsWithoutThePressAsOftenAsAoeAllows() {
        start(configDir);
        addRecipe(level, "silicon_print", PRINTED_SILICON, SILICON, SILICON_PRESS);
        drop(level, new ItemStack(SILICON, 10));
        cast(EffectFuse.INSTANCE, level, SPOT, AugmentInscribe.INSTANCE);
        // No press was dropped; without AOE four prints are made and six of the ten silicon stay.
        assertEquals("[6 ae2:silicon, 4 ae2:printed_silicon]", items(level));
    }

    @Test
    void inscribePrefersTheMostSpecificRecipe() {
        start(configDir);
        Item redstone = new Item("minecraft:redstone");
        addRecipe(level, "silicon_print", PRINTED_SILICON, SILICON);
        addRecipe(level, "logic", new Item("ae2:printed_logic"), SILICON, redstone);
        drop(level, new ItemStack(SILICON, 3));
        drop(level, new ItemStack(redstone, 2));
        cast(EffectFuse.INSTANCE, level, SPOT, AugmentInscribe.INSTANCE);
        // Both redstone go into two logic prints; the last silicon is not printed by the simpler
        // recipe, and the used-up redstone no longer shows.
        assertEquals("[1 ae2:silicon, 2 ae2:printed_logic]", items(level));
    }

    @Test
    void fusionConsumesNothingWhenNoRecipeFitsWithoutInscribeOrWhenExcluded() throws IOException {
        start(configDir);
        addRecipe(level, "silicon_print", PRINTED_SILICON, SILICON);
        drop(level, new ItemStack(SILICON_PRESS, 2));
        // Presses are not the middle input, so nothing is made.
        cast(EffectFuse.INSTANCE, level, SPOT, AugmentInscribe.INSTANCE);
        drop(level, new ItemStack(SILICON, 2));
        // Without Inscribe the stubbed fusion combines nothing.
        cast(EffectFuse.INSTANCE, level, SPOT);
        // This pattern matches inscriber/silicon_print, so the last cast leaves both stacks too.
        start("excludedRecipes = ['ae2:inscriber/silicon_.*']");
        cast(EffectFuse.INSTANCE, level, SPOT, AugmentInscribe.INSTANCE);
        assertEquals("[2 ae2:silicon_press, 2 ae2:silicon]", items(level));
    }
}

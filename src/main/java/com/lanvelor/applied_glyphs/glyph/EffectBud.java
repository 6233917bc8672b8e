/*
 * Effect glyph that speeds up budding blocks by forcing random ticks on them. onResolveBlock runs
 * only on the server. It caps Amplify and AOE by config, turns the capped Amplify into a tick
 * count, and builds a cube of positions around the hit. It then collects budding blocks in or next
 * to that cube into an ordered set and ticks each one the caster may break. isBuddingBlock is the
 * one test used both to collect blocks and to stop ticking them.
 */
package com.lanvelor.applied_glyphs.glyph;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.SpellSchool;
import com.hollingsworth.arsnouveau.api.spell.SpellSchools;
import com.hollingsworth.arsnouveau.api.spell.SpellStats;
import com.hollingsworth.arsnouveau.api.spell.SpellTier;
import com.hollingsworth.arsnouveau.api.util.BlockUtil;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAOE;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAmplify;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentDampen;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentPierce;
import com.lanvelor.applied_glyphs.AppliedGlyphs;
import com.lanvelor.applied_glyphs.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class EffectBud extends AbstractEffect {
    public static EffectBud INSTANCE = new EffectBud(AppliedGlyphs.prefix("glyph_bud"), "Bud");

    /**
     * Block tag applied_glyphs:budding. Blocks in it are treated as budding even if they do not
     * tick randomly.
     */
    public static final TagKey<Block> BUDDING =
            TagKey.create(Registries.BLOCK, AppliedGlyphs.prefix("budding"));

    private EffectBud(ResourceLocation registryName, String description) {
        super(registryName, description);
    }

    @Override
    public void onResolveBlock(BlockHitResult rayTraceResult, Level world, @NotNull LivingEntity shooter, SpellStats spellStats, SpellContext spellContext, SpellResolver resolver) {
        // Client-side resolutions return here, so block changes happen only on the server.
        if (!(world instanceof ServerLevel serverLevel)) return;

        // Only the upper end is capped. A negative multiplier from Dampen passes through, and
        // Config.budTicks clamps the result to at least 1. Example: amplify 7 with a cap of 5
        // becomes 5, so the defaults give 6 + 30 = 36 ticks.
        double cappedAmp = Math.min(spellStats.getAmpMultiplier(), Config.budMaxAmplify());
        // The cast truncates. For example, an AOE multiplier of 2.5 becomes radius 2, a 5x5x5 cube
        // of 125 positions.
        int cappedAoe = (int) Math.min(spellStats.getAoeMultiplier(), Config.budMaxAoe());
        int ticks = Config.budTicks(cappedAmp);
        Collection<BlockPos> aoeBlocks = calcAoeBlocks(rayTraceResult.getBlockPos(), cappedAoe);

        Set<BlockPos> toProcess = buildProcessingSet(serverLevel, aoeBlocks);

        for (BlockPos pos : toProcess) {
            // Blocks the caster may not break under claim rules are skipped entirely, including
            // the level event below.
            if (!BlockUtil.destroyRespectsClaim(shooter, world, pos)) continue;
            boolean ticked = false;
            for (int i = 0; i < ticks; i++) {
                // State is re-read on every tick because a tick can replace the block. Once the
                // block is no longer budding, the loop stops early.
                BlockState state = serverLevel.getBlockState(pos);
                if (!isBuddingBlock(state)) break;
                // Force the random tick directly instead of waiting for the world to roll one
                state.randomTick(serverLevel, pos, serverLevel.random);
                ticked = true;
            }
            // The event fires once per block, and only if at least one tick was forced.
            if (ticked) world.levelEvent(1505, pos, 0);
        }
    }

    /** Generates the AOE area centered on the hit position. Radius 0 returns only the center. */
    private static List<BlockPos> calcAoeBlocks(BlockPos center, int aoeLevel) {
        if (aoeLevel == 0) return List.of(center);
        List<BlockPos> result = new ArrayList<>();
        // betweenClosedStream reuses one mutable position, so each position is made immutable
        // before it is stored.
        BlockPos.betweenClosedStream(
                center.offset(-aoeLevel, -aoeLevel, -aoeLevel),
                center.offset( aoeLevel,  aoeLevel,  aoeLevel)
        ).map(BlockPos::immutable).forEach(result::add);
        return result;
    }

    private static boolean isBuddingBlock(BlockState state) {
        // Tagged blocks count as budding regardless of isRandomlyTicking
        if (state.is(BUDDING)) return true;

        // Untagged blocks must tick randomly and have "budding" in their registry path
        if (!state.isRandomlyTicking()) return false;
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Example: a randomly ticking block with the path budding_amethyst qualifies, while a
        // tagged block needs neither condition.
        return id != null && id.getPath().contains("budding");
    }

    /**
     * The LinkedHashSet drops duplicates from overlapping neighbour searches and keeps the order
     * in which blocks were found, which is also the order they are ticked in.
     */
    private static Set<BlockPos> buildProcessingSet(ServerLevel level, Collection<BlockPos> aoe) {
        Set<BlockPos> result = new LinkedHashSet<>();
        for (BlockPos pos : aoe) {
            // Include the block itself if it's budding
            if (isBuddingBlock(level.getBlockState(pos))) {
                result.add(pos);
                continue;
            }
            // Otherwise pick up budding blocks adjacent to it, e.g. the source of a crystal cluster
            for (Direction dir : Direction.values()) {
                // Neighbours may lie one block outside the AOE cube, so a hit on a cluster at the
                // cube's edge still reaches the budding block behind it.
                BlockPos neighbour = pos.relative(dir);
                if (!result.contains(neighbour) && isBuddingBlock(level.getBlockState(neighbour))) {
                    result.add(neighbour);
                }
            }
        }
        return result;
    }

    @Override
    public int getDefaultManaCost() {
        return 80;
    }

    @Override
    public SpellTier defaultTier() {
        return SpellTier.TWO;
    }

    @NotNull
    @Override
    public Set<AbstractAugment> getCompatibleAugments() {
        return augmentSetOf(
                AugmentAOE.INSTANCE,
                AugmentPierce.INSTANCE,
                AugmentAmplify.INSTANCE,
                AugmentDampen.INSTANCE
        );
    }

    @NotNull
    @Override
    public Set<SpellSchool> getSchools() {
        return setOf(SpellSchools.ELEMENTAL_EARTH);
    }

    @Override
    public String getBookDescription() {
        return "Hurries budding blocks along by forcing extra growth ticks. Works whether the spell lands on the budding block itself or any crystal cluster growing from it. Amplify grants more ticks per cast; AOE widens the area. Both are capped by config.";
    }
}

// Stand-in for Minecraft, with vanilla blocks; tags are bound when a block is made.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final Block AIR = new Block(vanilla("air"), false);
    public static final Block AMETHYST_CLUSTER = new Block(vanilla("amethyst_cluster"), false);
    public static final Block BUDDING_AMETHYST = new Block(vanilla("budding_amethyst"), true) {
        public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
            // Sets a full cluster in air at once; Minecraft grows small, medium and large buds
            // first, also in water.
            BlockPos face = pos.relative(Direction.values()[random.nextInt(6)]);
            if (random.nextInt(5) == 0 && level.getBlockState(face).getBlock() == AIR) {
                level.setBlock(face, AMETHYST_CLUSTER.defaultBlockState());
            }
        }
    };

    public final boolean randomlyTicking;
    public final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(ResourceLocation id, boolean randomlyTicking, TagKey<Block>... tags) {
        this.randomlyTicking = randomlyTicking;
        this.tags = Set.of(tags);
        BuiltInRegistries.BLOCK.register(id, this);
    }

    public BlockState defaultBlockState() { return defaultState; }

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {}

    private static ResourceLocation vanilla(String path) { return ResourceLocation.fromNamespaceAndPath("minecraft", path); }
}

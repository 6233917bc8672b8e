// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
    public boolean is(TagKey<Block> tag) { return getBlock.tags.contains(tag); }

    public boolean isRandomlyTicking() { return getBlock.randomlyTicking; }

    public void randomTick(ServerLevel level, BlockPos pos, Random random) { getBlock.randomTick(this, level, pos, random); }
}

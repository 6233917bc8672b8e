// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.stream.*;

public record BlockPos(int x, int y, int z) {
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos relative(Direction direction) { return offset(direction.dx, direction.dy, direction.dz); }

    public BlockPos immutable() { return this; }

    /**
     * Yields new positions; Minecraft reuses one mutable position, needing immutable() to keep
     * one.
     */
    public static Stream<BlockPos> betweenClosedStream(BlockPos from, BlockPos to) {
        return IntStream.rangeClosed(from.x, to.x).boxed()
                .flatMap(x -> IntStream.rangeClosed(from.y, to.y).boxed()
                        .flatMap(y -> IntStream.rangeClosed(from.z, to.z).mapToObj(z -> new BlockPos(x, y, z))));
    }
}

// Stand-in for Minecraft.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    public static final class Registry<T> {
        private final Map<T, ResourceLocation> keys = new HashMap<>();

        public void register(ResourceLocation id, T value) { keys.put(value, id); }

        /**
         * Unregistered blocks give null here; Minecraft's block registry gives air's key.
         */
        public ResourceLocation getKey(T value) { return keys.get(value); }
    }
}

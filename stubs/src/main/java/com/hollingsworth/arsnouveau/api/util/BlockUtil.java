// Stand-in for Ars Nouveau: no claims exist here.
package com.hollingsworth.arsnouveau.api.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class BlockUtil {
    public static boolean destroyRespectsClaim(LivingEntity caster, Level world, BlockPos pos) { return true; }
}

// Stand-in for Ars Technica.
package com.zeroregard.ars_technica.glyphs;

import com.hollingsworth.arsnouveau.api.spell.*;
import com.zeroregard.ars_technica.entity.fusion.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class EffectFuse extends AbstractEffect {
    public static final EffectFuse INSTANCE = new EffectFuse();

    private EffectFuse() { super(ResourceLocation.fromNamespaceAndPath("ars_technica", "glyph_fuse"), "Fuse"); }

    public void onResolveBlock(BlockHitResult rayTraceResult, Level world, LivingEntity shooter, SpellStats spellStats, SpellContext spellContext, SpellResolver resolver) {
        BlockPos pos = rayTraceResult.getBlockPos();
        world.addFreshEntity(new ArcaneFusionEntity(world, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5,
                1 + spellStats.getAoeMultiplier(), AllArcaneFusionTypes.getTypeFromId(getFusionType(spellStats, spellContext))));
    }

    private String getFusionType(SpellStats spellStats, SpellContext spellContext) { return "regular"; }

    public boolean isPartInCluster(AbstractSpellPart part) { return false; }

    public Component getSpellContextAdditionalTooltip(List<AbstractSpellPart> spell, int thisGlyphIndex) { return null; }
}

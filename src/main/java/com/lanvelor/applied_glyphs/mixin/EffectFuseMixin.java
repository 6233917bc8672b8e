/*
 * Hooks the fuse glyph so that an inscribe augment switches it into inscribe fusion. Any
 * AugmentInscribe among the spell's augments makes getFusionType return InscribeFusionType.ID. The
 * augment also counts as part of the glyph's cluster, and the tooltip names inscribing mode when
 * the augment follows the glyph.
 */
package com.lanvelor.applied_glyphs.mixin;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellStats;
import com.lanvelor.applied_glyphs.fusion.InscribeFusionType;
import com.lanvelor.applied_glyphs.glyph.AugmentInscribe;
import com.zeroregard.ars_technica.glyphs.EffectFuse;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EffectFuse.class, remap = false)
public class EffectFuseMixin {

    @Inject(method = "getFusionType", at = @At("HEAD"), cancellable = true)
    private void appliedGlyphs$inscribeFusionType(SpellStats spellStats, SpellContext spellContext, CallbackInfoReturnable<String> cir) {
        if (hasInscribe(spellStats.getAugments())) {
            // With no inscribe augment, the return value stays unset and the original code picks
            // the fusion type.
            cir.setReturnValue(InscribeFusionType.ID);
        }
    }

    @Inject(method = "isPartInCluster", at = @At("HEAD"), cancellable = true)
    private void appliedGlyphs$clusterInscribe(AbstractSpellPart part, CallbackInfoReturnable<Boolean> cir) {
        // This is an identity check against the single instance. Returning true overrides the
        // original answer for this part only.
        if (part == AugmentInscribe.INSTANCE) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getSpellContextAdditionalTooltip", at = @At("HEAD"), cancellable = true)
    private void appliedGlyphs$inscribeTooltip(List<AbstractSpellPart> spell, int thisGlyphIndex, CallbackInfoReturnable<Component> cir) {
        // Only glyphs after this one are scanned, up to the end of the spell. For [fuse, inscribe]
        // at index 0, the check at index 1 matches. Without a match, the original tooltip is used.
        for (int i = thisGlyphIndex + 1; i < spell.size(); i++) {
            if (spell.get(i) == AugmentInscribe.INSTANCE) {
                cir.setReturnValue(Component.translatable("applied_glyphs.tooltip.fuse_mode.inscribing"));
                return;
            }
        }
    }

    private static boolean hasInscribe(List<AbstractAugment> augments) {
        // Unlike the identity checks against AugmentInscribe.INSTANCE above, instanceof also
        // accepts subclasses.
        return augments.stream().anyMatch(augment -> augment instanceof AugmentInscribe);
    }
}

/*
 * Adds the inscribe type to the fusion-type lookup. Before the original getTypeFromId runs, an id
 * equal to InscribeFusionType.ID returns the shared InscribeFusionType.INSTANCE, and every other
 * id goes on to the original lookup.
 */
package com.lanvelor.applied_glyphs.mixin;

import com.lanvelor.applied_glyphs.fusion.InscribeFusionType;
import com.zeroregard.ars_technica.entity.fusion.AllArcaneFusionTypes;
import com.zeroregard.ars_technica.entity.fusion.ArcaneFusionType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AllArcaneFusionTypes.class, remap = false)
public class AllArcaneFusionTypesMixin {

    @Inject(method = "getTypeFromId", at = @At("HEAD"), cancellable = true)
    private static void appliedGlyphs$inscribeType(String id, CallbackInfoReturnable<ArcaneFusionType> cir) {
        // The constant is the receiver of equals, so a null id simply fails to match instead of
        // throwing.
        if (InscribeFusionType.ID.equals(id)) {
            cir.setReturnValue(InscribeFusionType.INSTANCE);
        }
    }
}

/*
 * Mod entry point. Its constructor registers the Inscribe augment and the Bud effect with the
 * spell registry, makes Inscribe an accepted augment on Fuse along with a translated description,
 * and registers the common config spec. Each glyph's static INSTANCE is created when its class
 * loads, so it already exists when the constructor passes it on.
 */
package com.lanvelor.applied_glyphs;

import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.mojang.logging.LogUtils;
import com.lanvelor.applied_glyphs.glyph.AugmentInscribe;
import com.lanvelor.applied_glyphs.glyph.EffectBud;
import com.zeroregard.ars_technica.glyphs.EffectFuse;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(AppliedGlyphs.MODID)
public class AppliedGlyphs
{
    public static final String MODID = "applied_glyphs";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Builds ids in this mod's namespace; for example, prefix("glyph_bud") gives
     * applied_glyphs:glyph_bud.
     */
    public static ResourceLocation prefix(String name) {
        return ResourceLocation.fromNamespaceAndPath(MODID, name);
    }

    public AppliedGlyphs(IEventBus modEventBus, ModContainer modContainer)
    {
        GlyphRegistry.registerSpell(AugmentInscribe.INSTANCE);
        GlyphRegistry.registerSpell(EffectBud.INSTANCE);

        // Allow Fuse + Inscribe combo
        EffectFuse.INSTANCE.compatibleAugments.add(AugmentInscribe.INSTANCE);
        EffectFuse.INSTANCE.augmentDescriptions.put(
                AugmentInscribe.INSTANCE,
                Component.translatable("applied_glyphs.augment_desc.fuse_inscribe")
        );

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}

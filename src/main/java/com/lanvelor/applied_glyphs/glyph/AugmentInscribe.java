/*
 * Inscribe augment glyph: a tier-one manipulation augment that costs 150 mana and has no behaviour
 * of its own here. The mod class adds it to Fuse's compatible augments together with a
 * description.
 */
package com.lanvelor.applied_glyphs.glyph;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;
import com.hollingsworth.arsnouveau.api.spell.SpellSchool;
import com.hollingsworth.arsnouveau.api.spell.SpellSchools;
import com.hollingsworth.arsnouveau.api.spell.SpellTier;
import com.lanvelor.applied_glyphs.AppliedGlyphs;

import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class AugmentInscribe extends AbstractAugment {
    /**
     * Shared instance registered under applied_glyphs:glyph_inscribe. The same object is used as
     * the key in Fuse's augment collections.
     */
    public static AugmentInscribe INSTANCE = new AugmentInscribe(AppliedGlyphs.prefix("glyph_inscribe"), "Inscribe");

    private AugmentInscribe(ResourceLocation resourceLocation, String description) {
        super(resourceLocation, description);
    }

    @Override
    public String getBookDescription() {
        return "When used in combination with Fuse, shapes ingredients the way an Inscriber would. No press needed once the technique is inscribed in your tome.";
    }

    @Override
    public SpellTier defaultTier() {
        return SpellTier.ONE;
    }

    @Override
    public int getDefaultManaCost() {
        return 150;
    }

    @NotNull
    @Override
    public Set<SpellSchool> getSchools() {
        return setOf(SpellSchools.MANIPULATION);
    }

    @Nonnull
    @Override
    public Set<AbstractAugment> getCompatibleAugments() {
        // Inscribe accepts no augments of its own.
        return augmentSetOf();
    }
}

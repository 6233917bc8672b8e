// Stand-in for Ars Nouveau.
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class GlyphRegistry {
    private static final Map<ResourceLocation, AbstractSpellPart> SPELLPART_MAP = new HashMap<>();

    public static void registerSpell(AbstractSpellPart part) { SPELLPART_MAP.put(part.getRegistryName(), part); }

    public static Map<ResourceLocation, AbstractSpellPart> getSpellpartMap() { return SPELLPART_MAP; }
}

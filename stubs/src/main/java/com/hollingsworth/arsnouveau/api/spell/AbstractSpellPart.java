// Stand-in for Ars Nouveau.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSpellPart {
    public final Set<AbstractAugment> compatibleAugments = new HashSet<>();
    public final Map<AbstractAugment, Component> augmentDescriptions = new HashMap<>();
    private final ResourceLocation registryName;

    protected AbstractSpellPart(ResourceLocation registryName, String name) {
        this.registryName = registryName;
        compatibleAugments.addAll(getCompatibleAugments());
    }

    public ResourceLocation getRegistryName() { return registryName; }

    public String getBookDescription() { return ""; }

    public SpellTier defaultTier() { return SpellTier.ONE; }

    public int getDefaultManaCost() { return 0; }

    public Set<SpellSchool> getSchools() { return Set.of(); }

    public Set<AbstractAugment> getCompatibleAugments() { return Set.of(); }

    protected Set<AbstractAugment> augmentSetOf(AbstractAugment... augments) { return Set.of(augments); }

    protected Set<SpellSchool> setOf(SpellSchool... schools) { return Set.of(schools); }
}

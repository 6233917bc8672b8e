// Stand-in for Ars Nouveau: Amplify +1, Dampen -1 amplification; AOE +1 area.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.common.spell.augment.*;

import java.util.*;

public class SpellStats {
    private final List<AbstractAugment> augments;

    public SpellStats(List<AbstractAugment> augments) { this.augments = augments; }

    public List<AbstractAugment> getAugments() { return augments; }

    public double getAmpMultiplier() { return count(AugmentAmplify.INSTANCE) - count(AugmentDampen.INSTANCE); }

    public double getAoeMultiplier() { return count(AugmentAOE.INSTANCE); }

    private int count(AbstractAugment augment) { return Collections.frequency(augments, augment); }
}

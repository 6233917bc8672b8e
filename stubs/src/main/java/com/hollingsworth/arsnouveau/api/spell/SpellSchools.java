// Stand-in for Ars Nouveau.
package com.hollingsworth.arsnouveau.api.spell;

public final class SpellSchools {
    public static final SpellSchool MANIPULATION = new SpellSchool();
    public static final SpellSchool ELEMENTAL_EARTH = new SpellSchool();
}

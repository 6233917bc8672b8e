// Stand-in for Ars Nouveau.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellResolver {
}

// Stand-in for Ars Nouveau.
package com.hollingsworth.arsnouveau.client.particle;

public record ParticleColor(int red, int green, int blue) {
}

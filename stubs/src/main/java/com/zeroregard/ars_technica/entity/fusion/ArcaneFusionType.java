// Stand-in for Ars Technica.
package com.zeroregard.ars_technica.entity.fusion;

import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import java.util.List;

public interface ArcaneFusionType {
    default String getTextureLocation() { return "textures/entity/arcane_fusion.png"; }

    String getId();

    default HeatCondition getSuppliedHeat() { return HeatCondition.NONE; }

    default List<ParticleColor> getParticleColors() { return List.of(); }
}

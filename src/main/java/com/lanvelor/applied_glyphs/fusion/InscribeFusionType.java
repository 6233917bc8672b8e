/*
 * Singleton fusion type for the Fuse + Inscribe combination. It tells the fusion entity which
 * texture, id, heat condition and particle colours to use.
 */
package com.lanvelor.applied_glyphs.fusion;

import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.zeroregard.ars_technica.entity.fusion.ArcaneFusionType;

import java.util.List;

public class InscribeFusionType implements ArcaneFusionType {
    public static final String ID = "inscribe";
    public static final InscribeFusionType INSTANCE = new InscribeFusionType();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private InscribeFusionType() {}

    @Override
    public String getTextureLocation() {
        return "textures/entity/arcane_fusion_super.png";
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public HeatCondition getSuppliedHeat() {
        return HeatCondition.NONE;
    }

    @Override
    public List<ParticleColor> getParticleColors() {
        // Returns three RGB colours, building a new immutable list on every call.
        return List.of(
                new ParticleColor(38, 92, 97),
                new ParticleColor(74, 156, 161),
                new ParticleColor(222, 196, 140)
        );
    }
}

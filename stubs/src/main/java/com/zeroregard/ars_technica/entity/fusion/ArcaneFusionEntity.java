// Stand-in for Ars Technica: combines the items within its area and drops the result.
package com.zeroregard.ars_technica.entity.fusion;

import com.zeroregard.ars_technica.entity.fusion.fluids.FluidSourceProvider;

import java.util.*;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class ArcaneFusionEntity extends Entity {
    private ItemEntity resultEntity;
    private final ArcaneFusionParticles particleHandler = new ArcaneFusionParticles();
    private double aoe;
    private final ArcaneFusionType fusionType;

    public ArcaneFusionEntity(Level level, double x, double y, double z, double aoe, ArcaneFusionType fusionType) {
        super(level, x, y, z);
        this.aoe = aoe;
        this.fusionType = fusionType;
    }

    public ArcaneFusionType getFusionType() { return fusionType; }

    public void onAddedToLevel() {
        List<ItemEntity> items = new ArrayList<>();
        for (Entity entity : level().entities) {
            if (entity instanceof ItemEntity item && Math.hypot(Math.hypot(item.getX() - getX(), item.getY() - getY()), item.getZ() - getZ()) <= aoe) {
                items.add(item);
            }
        }
        tryCombineIngredients(items, List.of());
        if (resultEntity != null) level().addFreshEntity(resultEntity);
        discard();
    }

    // Create's mixing, which Ars Technica runs here, is not rebuilt: nothing combines
    protected void tryCombineIngredients(List<ItemEntity> itemEntities, List<FluidSourceProvider> fluids) {
        onFailure("no mixing recipe matches");
    }

    private void onFailure(String failureReason) {}

    private void playWorldSound(SoundEvent soundEvent, float volume, float pitch) {}
}

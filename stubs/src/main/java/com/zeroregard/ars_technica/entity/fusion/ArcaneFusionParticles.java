// Stand-in for Ars Technica: nothing is drawn here.
package com.zeroregard.ars_technica.entity.fusion;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;

public class ArcaneFusionParticles {
    public void setIngredientsForParticles(List<ItemEntity> ingredients) {}
}

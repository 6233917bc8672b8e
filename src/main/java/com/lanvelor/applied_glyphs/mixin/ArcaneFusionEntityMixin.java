/*
 * Takes over ingredient combining for fusions of the inscribe type and leaves every other fusion
 * to the original code. It asks InscriberFusionRecipes for a match among the nearby item entities.
 * It then takes the number of crafts allowed by both the used stacks and the spell's area, removes
 * that many items from each used stack, and stores a scaled copy of the recipe result in the
 * shadowed resultEntity field. Failures go through the entity's own onFailure path.
 */
package com.lanvelor.applied_glyphs.mixin;

import com.lanvelor.applied_glyphs.fusion.InscribeFusionType;
import com.lanvelor.applied_glyphs.fusion.InscriberFusionRecipes;
import com.zeroregard.ars_technica.entity.fusion.ArcaneFusionEntity;
import com.zeroregard.ars_technica.entity.fusion.ArcaneFusionParticles;
import com.zeroregard.ars_technica.entity.fusion.fluids.FluidSourceProvider;
import com.zeroregard.ars_technica.registry.SoundRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ArcaneFusionEntity.class, remap = false)
public abstract class ArcaneFusionEntityMixin {

    @Shadow private ItemEntity resultEntity;
    @Shadow @Final private ArcaneFusionParticles particleHandler;
    @Shadow private double aoe;

    /**
     * When the mixin applies, calls are bound to the target's method, so this throwing body is
     * never meant to run.
     */
    @Shadow
    private void onFailure(String failureReason) {
        throw new AssertionError("shadow");
    }

    @Shadow
    private void playWorldSound(SoundEvent soundEvent, float volume, float pitch) {
        throw new AssertionError("shadow");
    }

    @Inject(method = "tryCombineIngredients", at = @At("HEAD"), cancellable = true)
    private void appliedGlyphs$inscribe(List<ItemEntity> itemEntities, List<FluidSourceProvider> fluids, CallbackInfo ci) {
        ArcaneFusionEntity self = (ArcaneFusionEntity) (Object) this;
        // Any other fusion type returns without cancelling, so the original combine runs
        // unchanged.
        if (self.getFusionType() != InscribeFusionType.INSTANCE) {
            return;
        }
        // Cancelling at HEAD skips the original combine entirely, so every outcome below, failures
        // included, is decided here.
        ci.cancel();
        Level level = self.level();
        Optional<InscriberFusionRecipes.Match> found = InscriberFusionRecipes.find(level, itemEntities);
        if (found.isEmpty()) {
            onFailure("no inscriber recipes were found for nearby items");
            return;
        }
        InscriberFusionRecipes.Match match = found.get();
        List<ItemEntity> ingredients = match.usedEntities();
        // The smallest stack among the used entities limits the number of crafts. An empty list
        // gives 0, which fails below.
        int iterations = ingredients.stream()
                .mapToInt(entity -> entity.getItem().getCount())
                .min()
                .orElse(0);
        // The spell's area of effect caps how many crafts run at once
        iterations = Math.min(iterations, (int) Math.round(aoe * 4));
        // Example: stacks of 5 and 3 with aoe 0.5 give min(3, round(2.0)) = 2 crafts. An aoe below
        // 0.125 rounds the cap to 0 and also lands here.
        if (iterations <= 0) {
            onFailure("there were not enough resources for a found recipe");
            return;
        }
        // The used entities are handed over before the loop below shrinks or discards them.
        particleHandler.setIngredientsForParticles(ingredients);
        for (ItemEntity entity : ingredients) {
            ItemStack stack = entity.getItem();
            // Every used stack loses the same count. Because iterations never exceeds the smallest
            // count, no count drops below zero, and entities whose stacks reach zero are
            // discarded.
            stack.setCount(stack.getCount() - iterations);
            if (stack.getCount() <= 0) {
                entity.discard();
            }
        }
        // Copying leaves the recipe's own result stack untouched before its count is multiplied.
        // For example, a result of 1 with 2 crafts gives 2.
        ItemStack output = match.recipe().getResultItem().copy();
        output.setCount(output.getCount() * iterations);
        resultEntity = new ItemEntity(level, self.getX(), self.getY(), self.getZ(), output);
        playWorldSound(SoundRegistry.FUSE_CHARGE.get(), 0.75f, 1);
    }
}

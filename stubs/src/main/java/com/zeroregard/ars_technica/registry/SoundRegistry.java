// Stand-in for Ars Technica.
package com.zeroregard.ars_technica.registry;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class SoundRegistry {
    public static final Supplier<SoundEvent> FUSE_CHARGE = SoundEvent::new;
}

package com.midedor.cobblemonskilltree.mixin;

import com.midedor.cobblemonskilltree.experience.CampfirePotCookedExperienceSource;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cobblemon has no event for cooking, so taking the result out of the cooking pot (Slot.onTake) is
 * where campfire_pot_cooked experience is granted, on the server side only.
 */
@Mixin(targets = "com.cobblemon.mod.common.block.campfirepot.CookingPotResultSlot")
public abstract class CookingPotResultSlotMixin {
    @Inject(method = "method_7667", at = @At("HEAD"), remap = false)
    private void cobblemonskilltree$onTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
        if (player instanceof class_3222 serverPlayer) {
            CampfirePotCookedExperienceSource.trigger(serverPlayer, stack);
        }
    }
}

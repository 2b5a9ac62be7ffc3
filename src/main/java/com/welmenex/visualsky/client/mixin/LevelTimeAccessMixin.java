/*
 * Intercepts the start of class_1937.method_8532 on the client, and when VisualSkyOverrides
 * supplies a tick value for this level, returns that value instead of the method's own result.
 */
package com.welmenex.visualsky.client.mixin;

import com.welmenex.visualsky.client.util.VisualSkyOverrides;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1937.class)
public abstract class LevelTimeAccessMixin {
    @Inject(method = "method_8532", at = @At("HEAD"), cancellable = true)
    private void visualsky$getDayTime(CallbackInfoReturnable<Long> cir) {
        // The cast through Object lets the mixin's own type be treated as the class_1937 it is
        // applied to.
        Long visualDayTime = VisualSkyOverrides.getVisualDayTime((class_1937) (Object) this);

        // A null answer from VisualSkyOverrides means no override applies, so the original method
        // body runs unchanged.
        if (visualDayTime != null) {
            cir.setReturnValue(visualDayTime);
        }
    }
}

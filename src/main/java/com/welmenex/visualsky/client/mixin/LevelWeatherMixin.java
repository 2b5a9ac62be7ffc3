/*
 * Intercepts two float-returning methods of class_1937 on the client, method_8430 and method_8478,
 * and substitutes the rain and thunder levels chosen by VisualSkyOverrides for this level. Each
 * handler asks for an override first. It gets null when the weather mode is VANILLA, the mod is
 * disabled, or the level is not the active client level, and in that case the original method
 * runs.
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
public abstract class LevelWeatherMixin {
    @Inject(method = "method_8430", at = @At("HEAD"), cancellable = true)
    private void visualsky$getRainLevel(float tickDelta, CallbackInfoReturnable<Float> cir) {
        // The tickDelta parameter is not used: the override is a fixed 0.0 or 1.0 whatever the
        // interpolation.
        Float visualRainLevel = VisualSkyOverrides.getVisualRainLevel((class_1937) (Object) this);

        if (visualRainLevel != null) {
            // Setting a return value on this cancellable callback ends the target method before
            // its own body runs.
            cir.setReturnValue(visualRainLevel);
        }
    }

    @Inject(method = "method_8478", at = @At("HEAD"), cancellable = true)
    private void visualsky$getThunderLevel(float tickDelta, CallbackInfoReturnable<Float> cir) {
        Float visualThunderLevel = VisualSkyOverrides.getVisualThunderLevel((class_1937) (Object) this);

        if (visualThunderLevel != null) {
            cir.setReturnValue(visualThunderLevel);
        }
    }
}

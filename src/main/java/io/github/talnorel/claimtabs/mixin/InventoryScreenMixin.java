/*
 * Hooks the screen's background drawing so ClaimTabsClient draws its tabs first, receiving the
 * same context, mouse position and frame delta.
 */
package io.github.talnorel.claimtabs.mixin;

import io.github.talnorel.claimtabs.ClaimTabsClient;

import net.minecraft.class_332;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public class InventoryScreenMixin {
    @Inject(at = @At("HEAD"), method = "drawBackground")
    private void renderTabsBehindBackground(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        // Runs before drawBackground's own body, so the background is painted over these tabs;
        // note delta moves to last position.
        ClaimTabsClient.renderTabs(context, mouseX, mouseY, delta);
    }
}

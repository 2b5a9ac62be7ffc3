/*
 * Exposes the config screen to Mod Menu, with VisualSkyConfigScreen::create serving as the factory
 * that receives the parent screen Mod Menu supplies.
 */
package com.welmenex.visualsky.client.compat;

import com.welmenex.visualsky.client.screen.VisualSkyConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class VisualSkyModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return VisualSkyConfigScreen::create;
    }
}

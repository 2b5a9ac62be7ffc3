/*
 * Holds the mod id and the shared SLF4J logger named after that id.
 */
package com.welmenex.visualsky;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VisualSky {
    public static final String MOD_ID = "visualsky";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private VisualSky() {
    }
}

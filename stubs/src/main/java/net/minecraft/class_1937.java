// Stand-in for Minecraft's level: day time, rain and thunder, from its own fields.
package net.minecraft;

public class class_1937 {
    long dayTime;
    float rainLevel = 0.5F;
    float thunderLevel = 0.25F;

    public long method_8532() {
        return dayTime;
    }

    public float method_8430(float tickDelta) {
        return rainLevel;
    }

    public float method_8478(float tickDelta) {
        return thunderLevel;
    }
}

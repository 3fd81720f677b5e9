// Stand-in for Minecraft's PlayerEntity (intermediary name class_1657): a name, a UUID and an
// experience level.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final int experienceLevel;

    public class_1657(String name, int experienceLevel) {
        this.name = name;
        this.experienceLevel = experienceLevel;
    }

    public String getName() {
        return name;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }
}

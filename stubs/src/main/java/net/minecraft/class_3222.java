// Stand-in for Minecraft's ServerPlayerEntity (intermediary name class_3222). A new one is online
// until the JVM ends.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_3222 extends class_1657 {
    private static final Map<UUID, class_3222> ONLINE = new HashMap<>();

    public class_3222(String name, int experienceLevel) {
        super(name, experienceLevel);
        ONLINE.put(getUuid(), this);
    }

    /** The online player with this UUID, or null. */
    public static class_3222 byUuid(UUID uuid) {
        return ONLINE.get(uuid);
    }
}

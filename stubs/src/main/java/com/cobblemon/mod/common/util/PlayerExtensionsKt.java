// Stand-in for Cobblemon's PlayerExtensionsKt: finds an online player by UUID.
package com.cobblemon.mod.common.util;

import java.util.UUID;

import net.minecraft.class_3222;

public final class PlayerExtensionsKt {
    private PlayerExtensionsKt() {
    }

    /** The online player with this UUID, or null when nobody online has it. */
    public static class_3222 getPlayer(UUID uuid) {
        return class_3222.byUuid(uuid);
    }
}

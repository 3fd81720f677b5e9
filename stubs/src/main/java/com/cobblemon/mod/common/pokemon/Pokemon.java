// Stand-in for Cobblemon's Pokemon: only its owner player, null for a wild one.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_3222;

public final class Pokemon {
    private final class_3222 ownerPlayer;

    public Pokemon(class_3222 ownerPlayer) {
        this.ownerPlayer = ownerPlayer;
    }

    public class_3222 getOwnerPlayer() {
        return ownerPlayer;
    }
}

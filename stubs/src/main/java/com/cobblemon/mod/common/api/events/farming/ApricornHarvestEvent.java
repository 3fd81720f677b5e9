// Stand-in for Cobblemon's ApricornHarvestEvent: a player harvested an apricorn.
package com.cobblemon.mod.common.api.events.farming;

import net.minecraft.class_3222;

public final class ApricornHarvestEvent {
    private final class_3222 player;

    public ApricornHarvestEvent(class_3222 player) {
        this.player = player;
    }

    public class_3222 getPlayer() {
        return player;
    }
}

/*
 * Subscribes onEvent to Cobblemon's BERRY_HARVEST event, and onEvent passes each harvest with a
 * non-null player to BerryHarvestedExperienceSource.trigger.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.berry.BerryHarvestEvent;

import net.minecraft.class_3222;

public final class BerryHarvestEventListener {
    private BerryHarvestEventListener() {}

    public static void register() {
        CobblemonEvents.BERRY_HARVEST.subscribe(BerryHarvestEventListener::onEvent);
    }

    private static void onEvent(BerryHarvestEvent event) {
        class_3222 player = event.getPlayer();
        // Harvests without a player grant no experience and never reach trigger.
        if (player == null) {
            return;
        }
        BerryHarvestedExperienceSource.trigger(player);
    }
}

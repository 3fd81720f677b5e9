/*
 * Subscribes onEvent to Cobblemon's APRICORN_HARVESTED event, and onEvent passes each harvest with
 * a non-null player to ApricornHarvestedExperienceSource.trigger.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;

import net.minecraft.class_3222;

public final class ApricornHarvestEventListener {
    private ApricornHarvestEventListener() {}

    public static void register() {
        CobblemonEvents.APRICORN_HARVESTED.subscribe(ApricornHarvestEventListener::onEvent);
    }

    private static void onEvent(ApricornHarvestEvent event) {
        class_3222 player = event.getPlayer();
        // Harvests without a player grant no experience and never reach trigger.
        if (player == null) {
            return;
        }
        ApricornHarvestedExperienceSource.trigger(player);
    }
}

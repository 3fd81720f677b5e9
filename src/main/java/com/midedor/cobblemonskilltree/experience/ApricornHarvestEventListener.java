package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;

import java.util.function.Consumer;

import net.minecraft.class_3222;

/**
 * Experience source for apricorn harvests. Instances are created only through parse, from
 * skill-tree config.
 */
public final class ApricornHarvestEventListener {
    private ApricornHarvestEventListener() {}

    public static void register() {
        Consumer<ApricornHarvestEvent> handler = ApricornHarvestEventListener::onEvent;
        CobblemonEvents.APRICORN_HARVESTED.subscribe(handler);
    }

    /**
     * Harvest events with no server player are dropped, since experience is only ever granted to a
     * player.
     */
    private static void onEvent(ApricornHarvestEvent event) {
        class_3222 player = event.getPlayer();
        if (player == null) {
            return;
        }
        ApricornHarvestedExperienceSource.trigger(player);
    }
}

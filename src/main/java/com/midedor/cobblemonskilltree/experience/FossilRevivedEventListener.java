/*
 * Subscribes onEvent to Cobblemon's FOSSIL_REVIVED event, and onEvent passes each revival with a
 * non-null player to FossilRevivedExperienceSource.trigger.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.FossilRevivedEvent;

import net.minecraft.class_3222;

public final class FossilRevivedEventListener {
    private FossilRevivedEventListener() {}

    public static void register() {
        CobblemonEvents.FOSSIL_REVIVED.subscribe(FossilRevivedEventListener::onEvent);
    }

    private static void onEvent(FossilRevivedEvent event) {
        class_3222 player = event.getPlayer();
        // Revivals without a player grant no experience and never reach trigger.
        if (player == null) {
            return;
        }
        FossilRevivedExperienceSource.trigger(player);
    }
}

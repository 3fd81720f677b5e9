/*
 * Listens to the post-change Pokedex event, finds the player from the event's UUID and routes the
 * change by its knowledge level. SEEN goes to the seen source and OWNED to the owned source.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import net.minecraft.class_3222;

public final class PokedexEntryEventListener {
    private PokedexEntryEventListener() {}

    public static void register() {
        CobblemonEvents.POKEDEX_DATA_CHANGED_POST.subscribe(PokedexEntryEventListener::onEvent);
    }

    private static void onEvent(PokedexDataChangedEvent.Post event) {
        // The event carries only a UUID, so the player has to be looked up; a null result skips
        // the event.
        class_3222 player = PlayerExtensionsKt.getPlayer(event.getPlayerUUID());
        if (player == null) {
            return;
        }

        var knowledge = event.getKnowledge();
        // Knowledge values other than SEEN and OWNED grant no experience.
        if (knowledge == PokedexEntryProgress.SEEN) {
            PokedexEntrySeenExperienceSource.trigger(player);
        } else if (knowledge == PokedexEntryProgress.OWNED) {
            PokedexEntryOwnedExperienceSource.trigger(player);
        }
    }
}

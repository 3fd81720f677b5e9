/*
 * After register, each HATCH_EGG_POST event with a player triggers PokemonHatchedExperienceSource
 * for that player.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;

import net.minecraft.class_3222;

public final class PokemonHatchedEventListener {
	private PokemonHatchedEventListener() {
	}

	public static void register() {
		CobblemonEvents.HATCH_EGG_POST.subscribe(PokemonHatchedEventListener::onEvent);
	}

	private static void onEvent(HatchEggEvent.Post event) {
		// A null event or null player is ignored, so experience is only granted to a player named
		// by the event.
		if (event == null)
			return;

		class_3222 player = event.getPlayer();
		if (player == null)
			return;

		PokemonHatchedExperienceSource.trigger(player);
	}
}

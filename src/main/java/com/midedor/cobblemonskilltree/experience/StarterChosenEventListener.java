/*
 * After register, each STARTER_CHOSEN event with a player triggers StarterChosenExperienceSource
 * for that player.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;

import net.minecraft.class_3222;

public final class StarterChosenEventListener {
	private StarterChosenEventListener() {
	}

	public static void register() {
		CobblemonEvents.STARTER_CHOSEN.subscribe(StarterChosenEventListener::onEvent);
	}

	private static void onEvent(StarterChosenEvent event) {
		class_3222 player = event.getPlayer();
		// An event without a player is dropped, so no experience is evaluated for it.
		if (player == null)
			return;

		StarterChosenExperienceSource.trigger(player);
	}
}

/*
 * Once register is called, each POKEMON_HEALED event for a Pokémon with an owning player triggers
 * PokemonHealedExperienceSource for that owner.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.healing.PokemonHealedEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

public final class PokemonHealedEventListener {
	private PokemonHealedEventListener() {
	}

	public static void register() {
		CobblemonEvents.POKEMON_HEALED.subscribe(PokemonHealedEventListener::onEvent);
	}

	private static void onEvent(PokemonHealedEvent event) {
		// Nothing is granted when the event carries no Pokémon or the Pokémon has no owner player.
		Pokemon pokemon = event.getPokemon();
		if (pokemon == null)
			return;

		class_3222 player = pokemon.getOwnerPlayer();
		if (player == null)
			return;

		PokemonHealedExperienceSource.trigger(player);
	}
}

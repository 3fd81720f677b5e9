/*
 * Once register is called, each POKEMON_FAINTED event whose Pokémon has an owning player triggers
 * PokemonFaintedExperienceSource for that owner.
 */
package com.midedor.cobblemonskilltree.experience;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

public final class PokemonFaintedEventListener {
	private PokemonFaintedEventListener() {
	}

	public static void register() {
		CobblemonEvents.POKEMON_FAINTED.subscribe(PokemonFaintedEventListener::onEvent);
	}

	private static void onEvent(PokemonFaintedEvent event) {
		Pokemon pokemon = event.getPokemon();
		// Events with no Pokémon, or whose Pokémon has no owner player, grant nobody experience
		// and are dropped here.
		if (pokemon == null)
			return;

		class_3222 player = pokemon.getOwnerPlayer();
		if (player == null)
			return;

		PokemonFaintedExperienceSource.trigger(player);
	}
}

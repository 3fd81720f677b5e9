/*
 * Tests config validation and the value that a configured expression yields. Each case first loads
 * its config through Mod.load, which replaces the whole list of loaded sources. It then fires
 * Cobblemon events through CobblemonEvents or calls the campfire trigger directly, and reads the
 * player's total back from SkillsMod. Each case uses a new player, which starts at 0 because
 * totals are kept per random UUID and never cleared.
 */
package com.midedor.cobblemonskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.berry.BerryHarvestEvent;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;
import com.cobblemon.mod.common.api.events.pokemon.FossilRevivedEvent;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.api.events.pokemon.healing.PokemonHealedEvent;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.midedor.cobblemonskilltree.experience.CampfirePotCookedExperienceSource;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;
import org.junit.jupiter.api.Test;

class ExperienceRulesTest {
    /**
     * Defines a variable named level from the triggering player; the berry case expects level 7 to
     * give 7 * 2 + 1 = 15.
     */
    private static final String LEVEL = "{\"level\": {\"operations\": [{\"type\": \"cobblemonskilltree:get_player\"}, {\"type\": \"puffish_skills:level\"}]}}";

    @Test
    void configProblemsAreAllReported() {
        assertEquals(
                List.of("Missing key `experience` at `experience.sources[0].data`"),
                Mod.load(Mod.source("berry_harvested", "{}"))
        );
        // A bad variables value does not stop the check for experience: both problems come back,
        // in this order.
        assertEquals(
                List.of(
                        "Expected an object at `experience.sources[0].data.variables`",
                        "Missing key `experience` at `experience.sources[0].data`"
                ),
                Mod.load(Mod.source("pokemon_healed", "{\"variables\": 3}"))
        );
        // Keys other than variables and experience are reported, not ignored.
        assertEquals(
                List.of("Unused key `bonus` at `experience.sources[0].data`"),
                Mod.load(Mod.source("campfire_pot_cooked", "{\"experience\": 1, \"bonus\": 2}"))
        );
    }

    @Test
    void eventsWithoutAPlayerGrantNothing() {
        // Every event source is configured, so a grant from any of them would show in the final
        // total.
        assertEquals(List.of(), Mod.load(Mod.EVENT_SOURCES.stream()
                .map(id -> Mod.source(id, "{\"experience\": 1}"))
                .toArray(String[]::new)));
        var player = new class_3222("Ash", 0);

        CobblemonEvents.APRICORN_HARVESTED.emit(new ApricornHarvestEvent(null));
        CobblemonEvents.BERRY_HARVEST.emit(new BerryHarvestEvent(null));
        CobblemonEvents.FOSSIL_REVIVED.emit(new FossilRevivedEvent(null));
        CobblemonEvents.HATCH_EGG_POST.emit(new HatchEggEvent.Post(null));
        CobblemonEvents.STARTER_CHOSEN.emit(new StarterChosenEvent(null));
        // A Pokémon with no owner is the player-less case for the Pokémon-based events.
        CobblemonEvents.EVOLUTION_COMPLETE.emit(new EvolutionCompleteEvent(new Pokemon(null)));
        CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(new Pokemon(null)));
        CobblemonEvents.POKEMON_HEALED.emit(new PokemonHealedEvent(new Pokemon(null)));
        // A random UUID matches no online player, so even OWNED progress has nobody to credit.
        CobblemonEvents.POKEDEX_DATA_CHANGED_POST.emit(new PokedexDataChangedEvent.Post(UUID.randomUUID(), PokedexEntryProgress.OWNED));
        // NONE progress grants nothing, even for an online player.
        CobblemonEvents.POKEDEX_DATA_CHANGED_POST.emit(new PokedexDataChangedEvent.Post(player.getUuid(), PokedexEntryProgress.NONE));

        assertEquals(0, SkillsMod.getExperience(player));
    }

    @Test
    void expressionsComputeFromTheirVariablesAndAreRounded() {
        assertEquals(List.of(), Mod.load(
                Mod.source("berry_harvested", "{\"variables\": " + LEVEL + ", \"experience\": \"level * 2 + 1\"}"),
                Mod.source("campfire_pot_cooked", "{\"variables\": {\"count\": {\"operations\": ["
                        + "{\"type\": \"cobblemonskilltree:get_cooked_item_stack\"}, {\"type\": \"puffish_skills:count\"}]}},"
                        + " \"experience\": \"count + 1\"}"),
                Mod.source("starter_chosen", "{\"experience\": \"5 / 2\"}")
        ));

        var berry = new class_3222("Ash", 7);
        CobblemonEvents.BERRY_HARVEST.emit(new BerryHarvestEvent(berry));
        assertEquals(15, SkillsMod.getExperience(berry));

        var cook = new class_3222("Misty", 0);
        CampfirePotCookedExperienceSource.trigger(cook, new class_1799(3));
        // The stack count is 3, so each item gives 3 + 1 = 4, and the three items give 12.
        assertEquals(12, SkillsMod.getExperience(cook));

        var starter = new class_3222("Brock", 0);
        CobblemonEvents.STARTER_CHOSEN.emit(new StarterChosenEvent(starter));
        // 5 / 2 = 2.5, which is rounded to 3.
        assertEquals(3, SkillsMod.getExperience(starter));
    }
}

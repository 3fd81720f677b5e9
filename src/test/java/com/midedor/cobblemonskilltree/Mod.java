package com.midedor.cobblemonskilltree;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.puffish.skillsmod.SkillsMod;
import standin.StandInServer;

/**
 * Starts the mod once per JVM through the main entrypoint that fabric.mod.json names, and loads
 * experience configs through the Skills stand-in.
 */
final class Mod {
    static {
        try {
            StandInServer.startMods();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The sources that a Cobblemon event triggers, all but campfire_pot_cooked. */
    static final List<String> EVENT_SOURCES = List.of("apricorn_harvested", "berry_harvested", "fossil_revived",
            "pokedex_entry_seen", "pokedex_entry_owned", "pokemon_evolved", "pokemon_fainted", "pokemon_hatched",
            "pokemon_healed", "starter_chosen");

    private Mod() {
    }

    static String source(String id, String data) {
        return "{\"type\": \"cobblemonskilltree:" + id + "\", \"data\": " + data + "}";
    }

    /** Loads the sources and gives the problems found, none when the config was loaded. */
    static List<String> load(String... sources) {
        var problems = new ArrayList<String>();
        SkillsMod.loadExperience(JsonParser.parseString("{\"sources\": [" + String.join(",", sources) + "]}"))
                .ifFailure(problem -> problems.addAll(problem.getMessages()));
        return problems;
    }
}

// Stand-in for the hosts that load this mod: Fabric Loader starts it, Pufferfish's Skills loads an
// experience config, and Cobblemon on a Minecraft server fires the events of a script.
package standin;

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
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_3222;
import net.puffish.skillsmod.SkillsMod;

public final class StandInServer {
    private final Map<String, class_3222> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: StandInServer <config.json> <events.txt>");
            System.exit(2);
        }
        startMods();
        SkillsMod.getExperienceSourceIds().forEach(id -> System.out.println("experience source: " + id));

        var config = JsonParser.parseString(Files.readString(Path.of(args[0])));
        var count = SkillsMod.loadExperience(config).ifFailure(problem -> {
            problem.getMessages().forEach(message -> System.out.println("problem: " + message));
            System.exit(1);
        }).getSuccess().orElseThrow();
        System.out.println("config: " + count + " sources");

        var server = new StandInServer();
        for (var line : Files.readAllLines(Path.of(args[1]))) {
            if (!line.isBlank() && !line.strip().startsWith("#")) {
                System.out.println("> " + line);
                System.out.println(server.play(line.strip().split("\\s+")));
            }
        }
    }

    /** Fabric's part: calls onInitialize() of each main entrypoint that fabric.mod.json names. */
    public static void startMods() throws IOException, ReflectiveOperationException {
        try (var in = StandInServer.class.getResourceAsStream("/fabric.mod.json")) {
            var mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                // Each main entry is read only as a plain class name that is then constructed,
                // unlike Fabric Loader, which also accepts an entry written as an object with a
                // value and a language adapter.
                var type = Class.forName(entrypoint.getAsString());
                ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    private String play(String[] command) {
        var name = command.length > 1 ? command[1] : "-";
        var player = players.get(name);
        switch (command[0]) {
            case "join" -> {
                player = new class_3222(name, command.length > 2 ? Integer.parseInt(command[2]) : 0);
                players.put(name, player);
            }
            case "apricorn" -> CobblemonEvents.APRICORN_HARVESTED.emit(new ApricornHarvestEvent(player));
            case "berry" -> CobblemonEvents.BERRY_HARVEST.emit(new BerryHarvestEvent(player));
            case "fossil" -> CobblemonEvents.FOSSIL_REVIVED.emit(new FossilRevivedEvent(player));
            case "hatch" -> CobblemonEvents.HATCH_EGG_POST.emit(new HatchEggEvent.Post(player));
            case "starter" -> CobblemonEvents.STARTER_CHOSEN.emit(new StarterChosenEvent(player));
            case "faint" -> CobblemonEvents.POKEMON_FAINTED.emit(new PokemonFaintedEvent(new Pokemon(player)));
            case "evolve" -> CobblemonEvents.EVOLUTION_COMPLETE.emit(new EvolutionCompleteEvent(new Pokemon(player)));
            case "heal" -> CobblemonEvents.POKEMON_HEALED.emit(new PokemonHealedEvent(new Pokemon(player)));
            case "pokedex" -> CobblemonEvents.POKEDEX_DATA_CHANGED_POST.emit(new PokedexDataChangedEvent.Post(
                    player != null ? player.getUuid() : UUID.randomUUID(),
                    PokedexEntryProgress.valueOf(command[2])
            ));
            default -> {
                return "unknown command";
            }
        }
        return player == null ? "no player" : player.getName() + ": " + SkillsMod.getExperience(player) + " experience";
    }
}

// Stand-in for Cobblemon's HatchEggEvent: only Post, after a player's egg hatched.
package com.cobblemon.mod.common.api.events.pokemon;

import net.minecraft.class_3222;

public final class HatchEggEvent {
    private HatchEggEvent() {
    }

    public static final class Post {
        private final class_3222 player;

        public Post(class_3222 player) {
            this.player = player;
        }

        public class_3222 getPlayer() {
            return player;
        }
    }
}

// Stand-in for Minecraft's ItemStack (intermediary name class_1799): only its count.
package net.minecraft;

public final class class_1799 {
    private final int count;

    public class_1799(int count) {
        this.count = count;
    }

    public int method_7947() {
        return count;
    }
}

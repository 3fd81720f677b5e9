// Stand-in for Pufferfish's Skills' ConfigContext: what a config is parsed in.
package net.puffish.skillsmod.api.config;

public interface ConfigContext {
}

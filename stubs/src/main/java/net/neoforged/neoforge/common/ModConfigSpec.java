// Stand-in for NeoForge: hands on to night-config's ConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;

import java.util.List;
import java.util.function.*;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private Config config;

    public void acceptConfig(Config config) {
        spec.correct(config);
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec built = new ModConfigSpec();

        /**
         * Comments are dropped here, unlike NeoForge, which writes them into the config file.
         */
        public Builder comment(String... comment) { return this; }

        /**
         * The newElement supplier is ignored.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
            built.spec.defineList(path, defaultValue, elementValidator);
            return new ConfigValue<>(built, path);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            built.spec.defineInRange(path, defaultValue, min, max);
            return new IntValue(built, path);
        }

        public ModConfigSpec build() { return built; }
    }

    public record ConfigValue<T>(ModConfigSpec spec, String path) {
        public T get() { return spec.config.get(path); }
    }

    public record IntValue(ModConfigSpec spec, String path) {
        public Integer get() { return spec.config.get(path); }
    }
}

// Stand-in for NeoForge's ModConfigSpec, on NightConfig: the builder records each value's path,
// default, check and comment; loading a file corrects it against NightConfig's ConfigSpec, puts
// the comments in and saves it, and each value then reads the loaded file.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec(Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport()));
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedFileConfig config;

    private ModConfigSpec() {
    }

    public void load(Path file) {
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        loaded.load();
        spec.correct(loaded);
        comments.forEach(loaded::setComment);
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final ModConfigSpec built = new ModConfigSpec();
        private final List<String> sections = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * A pending comment is not attached to the section here but carried to the next defined
         * value, whereas NeoForge's builder gives it to the section.
         */
        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(sections);
            path.add(name);
            if (comment != null) {
                built.comments.put(path, comment);
                comment = null;
            }
            return path;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = path(name);
            built.spec.define(path, defaultValue, value -> value instanceof Boolean);
            return new BooleanValue(built, path);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> path = path(name);
            built.spec.defineInRange(path, defaultValue, min, max);
            return new IntValue(built, path);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            List<String> path = path(name);
            built.spec.defineInRange(path, defaultValue, min, max);
            return new DoubleValue(built, path);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementCheck) {
            List<String> path = path(name);
            built.spec.defineList(path, defaultValue, elementCheck);
            return new ConfigValue<>(built, path);
        }

        public ModConfigSpec build() {
            return built;
        }
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec owner;
        private final List<String> path;

        ConfigValue(ModConfigSpec owner, List<String> path) {
            this.owner = owner;
            this.path = path;
        }

        /**
         * Before load, config is null and this throws NullPointerException, whereas NeoForge's
         * value fails with an IllegalStateException saying the config is not loaded.
         */
        public T get() {
            return owner.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec owner, List<String> path) {
            super(owner, path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec owner, List<String> path) {
            super(owner, path);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ModConfigSpec owner, List<String> path) {
            super(owner, path);
        }
    }
}

package com._1c.ring.framework.invoke;

import com._1c.ring.framework.context.IFrameworkLogger;
import com._1c.ring.framework.registry.CommandRegistryType;
import com._1c.ring.framework.registry.ModuleQuery;
import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Запрос на выполнение команды в рамках фреймворка.
 *
 * Для составления запроса необходимо использовать {@linkplain #builder() Builder}, поскольку конструкторы
 * недоступны.
 */
public final class RingExecutionRequest {

    private final ModuleQuery module;
    private final List<String> subsystems;
    private final String command;
    private final String instance;

    private final Map<String, String> subsystemIds;
    private final Map<String, ?> namedParams;
    private final List<?> positionalParams;
    private final Object[] arrayParam;
    private final IFrameworkLogger logger;

    @Nonnull
    public static RingExecutionRequest.Builder builder() {
        return new RingExecutionRequest.Builder();
    }

    /**
     * Принимает builder
     *
     * @param builder заполненный билдер запроса
     */
    private RingExecutionRequest(RingExecutionRequest.Builder builder) {
        // At most one of namedParams, positionalParams and arrayParam is non-null, since each
        // builder setter clears the other two; all three null means the command gets no
        // parameters.
        module = builder.module;
        subsystems = builder.subsystems;
        command = builder.command;
        instance = builder.instance;
        subsystemIds = builder.subsystemIds;
        namedParams = builder.namedParams;
        positionalParams = builder.positionalParams;
        arrayParam = builder.arrayParam;
        logger = builder.logger;
    }

    public @Nonnull
    ModuleQuery getModule() {
        return module;
    }

    public @Nonnull
    List<String> getSubsystems() {
        return subsystems;
    }

    public @Nonnull
    String getCommand() {
        return command;
    }

    /**
     * @see Builder#instance(String)
     * @return инстанс продукта
     */
    public @Nullable
    String getInstance() {
        return instance;
    }

    public @Nonnull
    Map<String, String> getSubsystemIds() {
        return subsystemIds;
    }

    /**
     * Null unless namedParams was the last parameter setter called; the same holds for the two
     * getters below.
     */
    public @Nullable
    Map<String, ?> getNamedParams() {
        return namedParams;
    }

    public @Nullable
    List<?> getPositionalParams() {
        return positionalParams;
    }

    public @Nullable
    Object[] getArrayParam() {
        return arrayParam;
    }

    /**
     * Null when useLogger was never called.
     */
    public @Nullable
    IFrameworkLogger getLogger() {
        return logger;
    }

    /**
     * Билдер запросов.
     *
     * Описывает все необходимые параметры запроса.
     */
    public static final class Builder {

        private ModuleQuery module;
        /**
         * Empty defaults rather than null, so build() and the getters never see null subsystems or
         * ids.
         */
        private List<String> subsystems = ImmutableList.of();
        private String command;

        private Map<String, String> subsystemIds = ImmutableMap.of();
        private String instance;
        private Map<String, ?> namedParams;
        private List<?> positionalParams;
        private Object[] arrayParam;
        private IFrameworkLogger logger;

        /**
         * Источник
         *
         * @param registryType Тип реестра
         * @param module       строка модуля, передается в {@link ModuleQuery#fromString(String)}
         */
        public Builder module(String module, @Nullable CommandRegistryType registryType) {
            // registryType may be null and is passed to inRegistry as is; a later module call
            // replaces this one.
            this.module = ModuleQuery.fromString(module).inRegistry(registryType);
            return this;
        }

        /**
         * @param module объект {@linkplain com._1c.ring.framework.registry.ModuleQuery модуля}.
         * @throws IllegalArgumentException если module равен null
         */
        public Builder module(ModuleQuery module) {
            Preconditions.checkArgument(module != null, "module must not be null");
            this.module = module;
            return this;
        }

        /**
         * Передает массив {@link String subsystem: Путь в визуальном ключе} в {@link #subsystems}
         * @param subsystemPath Путь в визуальном ключе
         * @throws IllegalArgumentException если не передали subsystemPath
         */
        public Builder subsystem(String... subsystemPath) {
            Preconditions.checkArgument(subsystemPath != null, "subsystemPath must not be null");

            // Empty varargs give an empty path. The list is a fixed-size view of the array, so
            // changes to a caller-supplied array show through it.
            this.subsystems = Arrays.asList(subsystemPath);

            return this;
        }

        /**
         * Имя запускаемой команды.
         *
         * @param command Название команды
         * @throws IllegalArgumentException если command пустой или равен null
         */
        public Builder command(String command) {
            Preconditions.checkArgument(!Strings.isNullOrEmpty(command), "command must not be null or empty");

            this.command = command;

            return this;
        }

        /**
         * Идентификаторы подсистем в контексте.
         * @param ids ids основных подсистем
         */
        public Builder subsystemIds(Map<String, String> ids) {
            Preconditions.checkArgument(ids != null, "ids must not be null");
            // Copied, so later changes to the caller's map do not reach the request.
            // ImmutableMap.copyOf throws NullPointerException on null keys or values.
            this.subsystemIds = ImmutableMap.copyOf(ids);

            return this;
        }

        /**
         * Инстанс продукта фреймворка.
         *
         * @param instance Имя инстанса продукта
         * @throws IllegalArgumentException если instance пустой или равен null
         */
        public Builder instance(String instance) {
            // Optional: if this is never called, getInstance() returns null.
            Preconditions.checkArgument(!Strings.isNullOrEmpty(instance), "instance must not be null or empty");
            this.instance = instance;
            return this;
        }

        /**
         * Запрос без параметров.
         */
        public Builder withoutParams() {
            // Clears whichever parameter form was set before. This gives the same state as never
            // setting parameters.
            namedParams = null;
            positionalParams = null;
            arrayParam = null;

            return this;
        }

        /**
         * Параметры.
         *
         * Одновременно можно использовать либо {@linkplain #namedParams(Map) именнованные}, либо
         * {@linkplain #positionalParams(List) позиционные} параметры.
         *
         * namedParams, positionalParams, arrayParam не совместимы друг с другом.
         *
         * @param namedParams именнованные параметр.
         */
        public Builder namedParams(Map<String, ?> namedParams) {
            Preconditions.checkArgument(namedParams != null, "namedParams must not be null");

            // Stored as given, not copied, unlike the positional and array forms. Because each
            // setter nulls the other two forms, the last call wins and no error is raised.
            this.namedParams = namedParams;
            positionalParams = null;
            arrayParam = null;

            return this;
        }

        /**
         * Позиционные пареметры.
         *
         * Одновременно можно использовать либо {@linkplain #namedParams(Map) именнованные}, либо
         * {@linkplain #positionalParams(List) позиционные} параметры.
         *
         * namedParams, positionalParams, arrayParam не совместимы друг с другом.
         *
         * @param positionalParams позиционные параметры.
         */
        public Builder positionalParams(List<?> positionalParams) {
            Preconditions.checkArgument(positionalParams != null, "positionalParams must not be null");

            this.namedParams = null;
            // ImmutableList.copyOf throws NullPointerException on a null element, so null values
            // cannot be passed positionally; arrayParam accepts them.
            this.positionalParams = ImmutableList.copyOf(positionalParams);
            this.arrayParam = null;

            return this;
        }

        /**
         * Параметры.
         *
         * Одновременно можно использовать либо {@linkplain #namedParams(Map) именнованные}, либо
         * {@linkplain #positionalParams(List) позиционные} параметры.
         * @param arrayParam параметры в массиве.
         */
            public Builder arrayParam(Object[] arrayParam) {
                Preconditions.checkArgument(arrayParam != null, "arrayParam must not be null");

                this.namedParams = null;
                this.positionalParams = null;
                // Shallow copy: refilling the caller's array later has no effect, but the element
                // objects are shared.
                this.arrayParam = Arrays.copyOf(arrayParam, arrayParam.length);

                return this;
            }

        /**
         * Используемый логер.
         * @param logger Используемый логер
         */
        public Builder useLogger(IFrameworkLogger logger) {
            Preconditions.checkArgument(logger != null, "logger must not be null");
            this.logger = logger;
            return this;
        }

        public @Nonnull
        RingExecutionRequest build() {
            // Only module and command are required; everything else has a default or may stay
            // null.
            Preconditions.checkState(module != null, "module was not set");
            // command(...) already rejects empty names, so this only catches a command that was
            // never set.
            Preconditions.checkState(!Strings.isNullOrEmpty(command), "command was not set");

            // Every id key must name a subsystem on the path. For example, path [a, b] with ids
            // {a=1, c=2} fails with "Redundant ID for subsystems: c.", while ids for only some of
            // the path are accepted.
            if (!subsystemIds.isEmpty()) {
                // IDs given for subsystems that are not part of the path are rejected
                final Set<String> withIds = new HashSet<>(this.subsystemIds.keySet());
                withIds.removeAll(this.subsystems != null ? this.subsystems : ImmutableSet.of());

                if (!withIds.isEmpty()) {
                    // Thrown as IllegalStateException, like the other build() checks, not as
                    // CommandRequestException.
                    throw new IllegalStateException(
                        "Redundant ID for subsystems: " + Joiner.on(", ").join(withIds) + "."
                    );
                }
            }

            return new RingExecutionRequest(this);
        }
    }

    @Override
    public String toString() {
        return "RingExecutionRequest{"
               + "module=" + module
               + ", subsystems=" + subsystems
               + ", command='" + command + '\''
               + ", instance='" + instance + '\''
               + ", subsystemIds=" + subsystemIds
               + ", namedParams=" + namedParams
               + ", positionalParams=" + positionalParams
               + ", arrayParam=" + Arrays.toString(arrayParam)
               + ", logger=" + logger
               + '}';
    }
}

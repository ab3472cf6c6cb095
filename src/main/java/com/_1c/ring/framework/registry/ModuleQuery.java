package com._1c.ring.framework.registry;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.google.common.base.Preconditions;

/**
 * Запрос модуля: имя модуля, необязательная версия и необязательный тип реестра.
 */
public final class ModuleQuery {

    private final String name;
    private final String version;
    private final CommandRegistryType registryType;

    private ModuleQuery(String name, @Nullable String version, @Nullable CommandRegistryType registryType) {
        this.name = name;
        this.version = version;
        this.registryType = registryType;
    }

    /**
     * Разбирает строку модуля.
     *
     * @param module {@code name} или {@code name@version}
     * @throws IllegalArgumentException если имя или версия пустые
     */
    @Nonnull
    public static ModuleQuery fromString(String module) {
        Preconditions.checkArgument(module != null, "module must not be null");
        // Only the first '@' splits the string: "a@b@c" gives name "a" and version "b@c".
        final int at = module.indexOf('@');
        final String name = at < 0 ? module : module.substring(0, at);
        final String version = at < 0 ? null : module.substring(at + 1);

        // Both "@1.0" and "calc@" are rejected. A plain "calc" is accepted and leaves the version
        // open.
        Preconditions.checkArgument(!name.isEmpty(), "module name must not be empty: %s", module);
        Preconditions.checkArgument(version == null || !version.isEmpty(), "module version must not be empty: %s", module);

        // The registry type starts open. inRegistry narrows it.
        return new ModuleQuery(name, version, null);
    }

    /**
     * Тот же запрос, ограниченный типом реестра.
     *
     * @param registryType тип реестра; null - любой реестр
     */
    @Nonnull
    public ModuleQuery inRegistry(@Nullable CommandRegistryType registryType) {
        // Returns a new query and leaves this one unchanged.
        return new ModuleQuery(name, version, registryType);
    }

    /**
     * Подходит ли модуль под запрос.
     *
     * @return true, если совпадает имя, а также версия и тип реестра, когда они заданы в запросе
     */
    public boolean matches(CommandRegistryType registryType, String name, String version) {
        // Versions compare as exact strings, so "1.0" does not match "1.0.0". A null version or
        // type in the query matches anything.
        return this.name.equals(name)
               && (this.version == null || this.version.equals(version))
               && (this.registryType == null || this.registryType == registryType);
    }

    @Override
    public String toString() {
        return name + (version != null ? "@" + version : "") + (registryType != null ? " (" + registryType + ")" : "");
    }
}

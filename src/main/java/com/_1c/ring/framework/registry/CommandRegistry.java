package com._1c.ring.framework.registry;

import com._1c.ring.framework.definition.ICommand;
import com.e1c.annotations.Nonnull;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Реестр команд модулей.
 */
public final class CommandRegistry {

    /**
     * Lookups scan the whole list. Duplicate registrations are kept, so find then returns both,
     * and RingExecutor rejects that as ambiguous.
     */
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Зарегистрировать команду {@code command} с путём подсистем {@code subsystems} модуля {@code module}
     * версии {@code version} в реестре типа {@code registryType}.
     */
    public void register(CommandRegistryType registryType, String module, String version, List<String> subsystems,
                         String command, ICommand definition) {
        // The subsystem path is copied, so later changes to the caller's list do not affect
        // lookups.
        entries.add(new Entry(registryType, module, version, ImmutableList.copyOf(subsystems), command, definition));
    }

    /**
     * Найти команды.
     *
     * @return команды модулей, подходящих под запрос модуля, с тем же путём подсистем и именем команды
     */
    @Nonnull
    public List<ICommand> find(ModuleQuery module, List<String> subsystems, String command) {
        final List<ICommand> found = new ArrayList<>();
        for (Entry entry : entries) {
            if (module.matches(entry.registryType, entry.module, entry.version)
                && entry.subsystems.equals(subsystems) && entry.command.equals(command)) {
                found.add(entry.definition);
            }
        }
        // Returns an empty list when nothing matches, never null.
        return found;
    }

    private record Entry(CommandRegistryType registryType, String module, String version, List<String> subsystems,
                         String command, ICommand definition) {
    }
}

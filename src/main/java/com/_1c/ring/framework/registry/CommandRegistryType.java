package com._1c.ring.framework.registry;

/**
 * Тип реестра команд, в котором находится модуль.
 */
public enum CommandRegistryType {
    /**
     * A ModuleQuery without a registry type matches modules of both types.
     */
    SYSTEM,
    USER
}

/*
 * Checks the request builder: that what was set comes back from the getters, and which
 * combinations build() refuses. The last case shows that named, positional and array parameters
 * exclude each other, and only the one set last is kept.
 */
package com._1c.ring.framework.invoke;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com._1c.ring.framework.registry.CommandRegistryType;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

class RingExecutionRequestTest {

    @Test
    void requestCarriesWhatWasComposed() {
        final RingExecutionRequest request = RingExecutionRequest.builder()
            .module("calc@1.0", CommandRegistryType.SYSTEM)
            .subsystem("math", "basic")
            .subsystemIds(Map.of("math", "m1"))
            .command("add")
            .namedParams(Map.of("a", 1))
            .build();

        // The module string and the registry type are combined into one query, printed as
        // name@version (TYPE).
        assertEquals("calc@1.0 (SYSTEM)", request.getModule().toString());
        assertEquals(List.of("math", "basic"), request.getSubsystems());
        assertEquals(Map.of("math", "m1"), request.getSubsystemIds());
        assertEquals("add", request.getCommand());
        assertEquals(Map.of("a", 1), request.getNamedParams());
    }

    @Test
    void builderRules() {
        // Without a module, build() fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> RingExecutionRequest.builder().command("add").build());
        // Without a command, it fails the same way.
        assertThrows(IllegalStateException.class, () -> RingExecutionRequest.builder().module("calc", null).build());
        // Subsystem ids must refer to names in the subsystem path, and "other" is not in [math].
        assertThrows(IllegalStateException.class, () -> RingExecutionRequest.builder()
            .module("calc", null).subsystem("math").subsystemIds(Map.of("other", "o1")).command("add").build());

        final RingExecutionRequest request = RingExecutionRequest.builder()
            .module("calc", null)
            .command("add")
            .namedParams(Map.of("a", 1))
            .positionalParams(List.of(1, 2))
            .arrayParam(new Object[] {3})
            .build();

        // namedParams and positionalParams were overwritten by arrayParam, so both read back as
        // null.
        assertNull(request.getNamedParams());
        assertNull(request.getPositionalParams());
        assertArrayEquals(new Object[] {3}, request.getArrayParam());
    }
}

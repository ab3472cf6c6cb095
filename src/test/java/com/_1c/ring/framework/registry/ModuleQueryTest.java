/*
 * Checks that a parsed module string prints back unchanged and that an empty name before @ is
 * rejected.
 */
package com._1c.ring.framework.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ModuleQueryTest {

    @Test
    void fromString() {
        assertEquals("calc@1.0", ModuleQuery.fromString("calc@1.0").toString());
        assertThrows(IllegalArgumentException.class, () -> ModuleQuery.fromString("@1.0"));
    }
}

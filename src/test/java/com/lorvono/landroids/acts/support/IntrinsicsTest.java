package com.lorvono.landroids.acts.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntrinsicsTest {

    @Test
    public void nullChecksThrowTheirKotlinExceptions() {
        assertThrows(NullPointerException.class, () -> Intrinsics.checkNotNullParameter(null, "view"));
        assertThrows(IllegalArgumentException.class, () -> Intrinsics.checkParameterIsNotNull(null, "view"));
        assertThrows(IllegalStateException.class, () -> Intrinsics.checkExpressionValueIsNotNull(null, "view"));
        RuntimeException lateinit = assertThrows(RuntimeException.class,
                () -> Intrinsics.throwUninitializedPropertyAccessException("adapter"));
        assertTrue(lateinit.getMessage().contains("adapter"));
        Intrinsics.checkNotNullParameter("set", "view");
    }

    @Test
    public void stringPlusAndAreEqualAreNullSafe() {
        assertEquals("size: null", Intrinsics.stringPlus("size: ", null));
        assertTrue(Intrinsics.areEqual(null, null));
        assertTrue(!Intrinsics.areEqual("a", null));
    }
}

/*
 * Holds a permission name string as a constant nested under a permission class.
 */
package com.norveto.quwen;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norveto.quwen.permission.JPUSH_MESSAGE";
    }
}

/*
 * Exposes one custom permission name as a string constant.
 */
package com.app.qrcode;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.app.qrcode.permission.C2D_MESSAGE";
    }
}

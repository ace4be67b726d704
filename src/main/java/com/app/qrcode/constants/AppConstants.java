/*
 * Holds one shared integer request code, 999, for other classes.
 */
package com.app.qrcode.constants;

public class AppConstants {

    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 999;


}

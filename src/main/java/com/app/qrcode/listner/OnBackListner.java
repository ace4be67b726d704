/*
 * HomeActivity holds one at a time, and the most recent setter wins.
 */
package com.app.qrcode.listner;

/**
 * The back handler that the shown fragment gives HomeActivity, which calls it on back.
 */
public interface OnBackListner {

    void back();
}

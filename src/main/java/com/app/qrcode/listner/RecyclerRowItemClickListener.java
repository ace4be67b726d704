/*
 * Takes a single adapter position, counted from zero.
 */
package com.app.qrcode.listner;

/**
 * Told the adapter position of the history row that was tapped.
 */
public interface RecyclerRowItemClickListener {

    void onHistoryClick(int pos);
}

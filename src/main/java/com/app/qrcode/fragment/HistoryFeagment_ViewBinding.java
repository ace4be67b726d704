/*
 * Follows ButterKnife's pattern: the constructor looks up the two views in the fragment's root
 * view and writes them into its fields. unbind clears them, so the fragment keeps no views after
 * its view is gone.
 */
package com.app.qrcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.qrcode.R;

/**
 * Binds HistoryFeagment's empty-history message and list from the layout.
 */
public class HistoryFeagment_ViewBinding implements Unbinder {
  private HistoryFeagment target;

  @UiThread
  public HistoryFeagment_ViewBinding(HistoryFeagment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // field name appears in the message.
    target.txtNoHistoryFound = Utils.findRequiredViewAsType(source, R.id.txt_no_history_found, "field 'txtNoHistoryFound'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFeagment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNoHistoryFound = null;
    target.rvHistory = null;
  }
}

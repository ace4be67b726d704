/*
 * The constructor finds the four action cards and two texts in the result layout and stores them
 * in ResultFragment's fields. It also gives each card a shared listener that passes the clicked
 * card to ResultFragment.onViewClicked, so that method must tell the cards apart by id. The card
 * views are kept here too, so unbind can take their listeners off again after clearing the
 * fragment's fields. unbind may run only once.
 */
package com.app.qrcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.qrcode.R;

/**
 * Binds ResultFragment's cards and texts from the layout and sends each card's clicks to
 * onViewClicked.
 */
public class ResultFragment_ViewBinding implements Unbinder {
  private ResultFragment target;

  /**
   * These are kept apart from target's fields, so the listeners can still be detached after those
   * fields are set to null.
   */
  private View cardWebSearchView;
  private View cardShareView;
  private View cardSendMailView;
  private View cardSendSmsView;

  @UiThread
  public ResultFragment_ViewBinding(final ResultFragment target, View source) {
    this.target = target;

    // One debouncing listener serves the four cards.
    View.OnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws when the id is not in the layout, naming both the field and the
    // method, so a renamed id fails at bind time rather than at click time.
    cardWebSearchView = Utils.findRequiredView(source, R.id.card_web_search, "field 'cardWebSearch' and method 'onViewClicked'");
    // castView throws if the found view is not a CardView.
    target.cardWebSearch = Utils.castView(cardWebSearchView, R.id.card_web_search, "field 'cardWebSearch'", CardView.class);
    cardWebSearchView.setOnClickListener(listener);
    cardShareView = Utils.findRequiredView(source, R.id.card_share, "field 'cardShare' and method 'onViewClicked'");
    target.cardShare = Utils.castView(cardShareView, R.id.card_share, "field 'cardShare'", CardView.class);
    cardShareView.setOnClickListener(listener);
    cardSendMailView = Utils.findRequiredView(source, R.id.card_send_mail, "field 'cardSendMail' and method 'onViewClicked'");
    target.cardSendMail = Utils.castView(cardSendMailView, R.id.card_send_mail, "field 'cardSendMail'", CardView.class);
    cardSendMailView.setOnClickListener(listener);
    cardSendSmsView = Utils.findRequiredView(source, R.id.card_send_sms, "field 'cardSendSms' and method 'onViewClicked'");
    target.cardSendSms = Utils.castView(cardSendSmsView, R.id.card_send_sms, "field 'cardSendSms'", CardView.class);
    cardSendSmsView.setOnClickListener(listener);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    target.txtResultType = Utils.findRequiredViewAsType(source, R.id.txt_result_type, "field 'txtResultType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardWebSearch = null;
    target.cardShare = null;
    target.cardSendMail = null;
    target.cardSendSms = null;
    target.txtResult = null;
    target.txtResultType = null;

    cardWebSearchView.setOnClickListener(null);
    cardWebSearchView = null;
    cardShareView.setOnClickListener(null);
    cardShareView = null;
    cardSendMailView.setOnClickListener(null);
    cardSendMailView = null;
    cardSendSmsView.setOnClickListener(null);
    cardSendSmsView = null;
  }
}

/*
 * Wires Frag_Quote to its inflated layout. The constructor finds required views in source, stores
 * them in the fragment's fields, and attaches debouncing click listeners that all forward to
 * target.onViewClicked. It keeps each clickable view so unbind can detach its listener, including
 * views that have no field on the fragment. unbind clears fields and listeners once, and a second
 * call throws.
 */
package com.pellatec.future.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatec.future.widget.QuoteTable;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class Frag_Quote_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private Frag_Quote target;

    /**
     * The clickable views are kept here because right_img_pic, right_img_pic2 and the
     * edit-exchange view have no fragment field through which unbind could reach them.
     */
    private View viewQuoteLogin;

    private View viewQuoteSearch;

    private View viewQuoteMsg;

    private View viewRightImgPic;

    private View viewRightImgPic2;

    private View viewEditExchange;

    @UiThread
    public Frag_Quote_ViewBinding(final Frag_Quote target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is missing or the view has the wrong
        // type, and the quoted description goes into that error message.
        target.mQuoteTable = Utils.findRequiredViewAsType(source, R.id.frag_quote_quotetable, "field 'mQuoteTable'", QuoteTable.class);
        view = Utils.findRequiredView(source, R.id.fra_quote_login, "field 'quoteLogin' and method 'onViewClicked'");
        target.quoteLogin = Utils.castView(view, R.id.fra_quote_login, "field 'quoteLogin'", AutoRelativeLayout.class);
        viewQuoteLogin = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
        // main thread runs, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method with the clicked view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fra_quote_search, "field 'quoteSearch' and method 'onViewClicked'");
        target.quoteSearch = Utils.castView(view, R.id.fra_quote_search, "field 'quoteSearch'", AutoRelativeLayout.class);
        viewQuoteSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fra_quote_msg, "field 'quoteMsg' and method 'onViewClicked'");
        target.quoteMsg = Utils.castView(view, R.id.fra_quote_msg, "field 'quoteMsg'", AutoRelativeLayout.class);
        viewQuoteMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mExchangeRv = Utils.findRequiredViewAsType(source, R.id.fra_quote_exchange_rv, "field 'mExchangeRv'", RecyclerView.class);
        // These are the same ids that BaseFragment looks up for getRightImgPic and
        // getRightImgPic2, so clicks on those icons come here.
        view = Utils.findRequiredView(source, R.id.right_img_pic, "method 'onViewClicked'");
        viewRightImgPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_img_pic2, "method 'onViewClicked'");
        viewRightImgPic2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fra_quote_edit_exchange, "method 'onViewClicked'");
        viewEditExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The bound target is read into a local before the field is cleared, so the rest of unbind
        // can still reach it.
        Frag_Quote target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } this.target = null;

        target.mQuoteTable = null;
        target.quoteLogin = null;
        target.quoteSearch = null;
        target.quoteMsg = null;
        target.mExchangeRv = null;

        // Removing the listeners drops the anonymous classes' references to the fragment held by
        // the views.
        viewQuoteLogin.setOnClickListener(null);
        viewQuoteLogin = null;
        viewQuoteSearch.setOnClickListener(null);
        viewQuoteSearch = null;
        viewQuoteMsg.setOnClickListener(null);
        viewQuoteMsg = null;
        viewRightImgPic.setOnClickListener(null);
        viewRightImgPic = null;
        viewRightImgPic2.setOnClickListener(null);
        viewRightImgPic2 = null;
        viewEditExchange.setOnClickListener(null);
        viewEditExchange = null;
    }
}

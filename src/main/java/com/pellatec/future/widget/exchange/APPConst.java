/*
 * Shared int constants for item states and spacing, never instantiated.
 */
package com.pellatec.future.widget.exchange;

public class APPConst {

    public final static int ITEM_DEFAULT = 0;
    public final static int ITEM_UNEDIT = 1;
    public final static int ITEM_EDIT = 2;

    public final static int ITEM_SPACE = 5;

    private APPConst() {

    }
}

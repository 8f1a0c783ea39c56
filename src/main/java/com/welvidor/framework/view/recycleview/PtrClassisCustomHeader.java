package com.welvidor.framework.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Pull-to-refresh header (arrow, state text and last update time) of ultra-ptr, used as a
 * PtrFrameLayout header and PtrUIHandler.
 */
public class PtrClassisCustomHeader extends PtrClassicDefaultHeader {

    /**
     * All three constructors only pass on to PtrClassicDefaultHeader, so the header can be built
     * in code or inflated from a layout.
     */
    public PtrClassisCustomHeader(Context context) {
        super(context);
    }

    public PtrClassisCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassisCustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Placeholder fragment whose inflaterView returns null, so it supplies no view of its own to
 * FrameFragment.
 */
package com.welvidor.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 空的fragment（防止创建的时候找错文件）
 */
public class EmptyFragment extends FrameFragment{

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}

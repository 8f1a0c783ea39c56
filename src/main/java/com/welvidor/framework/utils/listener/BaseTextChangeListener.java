package com.welvidor.framework.utils.listener;

import android.text.TextWatcher;

/**
 * TextWatcher with empty beforeTextChanged and onTextChanged; subclasses implement
 * afterTextChanged only.
 */
public abstract class BaseTextChangeListener implements TextWatcher {

    /**
     * Both methods are empty, so a subclass overrides only the callbacks it uses.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

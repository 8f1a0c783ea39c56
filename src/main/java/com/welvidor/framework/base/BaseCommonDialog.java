/*
 * Base for dialogs whose layout comes from a subclass. The constructor sets the content view and
 * binds ButterKnife fields, and the helpers look up text and image views in the window's decor
 * view. dismiss first hides the soft keyboard when a text view has focus.
 */
package com.welvidor.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvidor.framework.utils.helper.ViewBindHelper;

/**
 * @description: 自定义dialog基类
 *
 */
public abstract class BaseCommonDialog extends Dialog {

  public BaseCommonDialog(@NonNull Context context) {
    // Theme id 0 lets Dialog take the default dialog theme from the context.
    this(context, 0);
  }

  public BaseCommonDialog(Context context, int themeResId) {
    super(context, themeResId);
    // getViewIds runs inside the base constructor, before subclass field initializers, so it must
    // not depend on subclass fields.
    setContentView(getViewIds());
    // Binding has to follow setContentView so that the bound views already exist.
    ButterKnife.bind(this);
  }

  /**
  * @description:  获取布局文件
  *
  * @return int
  */
  protected abstract @LayoutRes int getViewIds();

  public void setTextStr(@IdRes int ids, CharSequence content) {
    ViewBindHelper.setText(getWindow().getDecorView(), ids, content);
  }

  public TextView getTextView(@IdRes int viewId){
    return ViewBindHelper.getTextView(getWindow().getDecorView(), viewId);
  }

  public ImageView getImageView(@IdRes int viewId){
    return ViewBindHelper.getImageView(getWindow().getDecorView(), viewId);
  }

  @Override public void dismiss() {
    // EditText extends TextView, so focused input fields match this check. The keyboard is hidden
    // before super.dismiss, while the view is still attached to the window.
    View view = getCurrentFocus();
    if (view instanceof TextView) {
      InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE) ;
      mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    super.dismiss();
  }
}

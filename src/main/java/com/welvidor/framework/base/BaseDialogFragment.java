/*
 * Base for bottom-anchored dialog fragments. onCreateView removes the title, inflates the subclass
 * layout, applies the window layout and then calls the initView hook. setLayout makes the window
 * full width with wrap-content height, a transparent background and no decor padding, and dims
 * whatever is behind it.
 */
package com.welvidor.framework.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
* @description: 底部弹出的自定义dialogFragment
*
*/
public abstract class BaseDialogFragment extends DialogFragment {

  protected View mRootView;

  private ConfirmDialogListener mListener;

  @Override
  @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    // requestWindowFeature has to be called before the dialog's content is set, and onCreateView
    // runs before that happens.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // With a non-null container this two-argument inflate attaches the layout and returns the
    // container. With a null container it returns the inflated layout itself.
    mRootView = inflater.inflate(getResIds(), container);
    setLayout();
    // initView runs last, so subclasses see mRootView already set and the window already sized.
    initView();
    return mRootView;
  }

  /**
   * 首次创建视图后回调
   */
  protected void initView() {
  }

  /**
   * 获取布局Id
   */
  protected abstract @LayoutRes int getResIds();

  @Override public void onDetach() {
    super.onDetach();
    // The listener is taken from the host activity only when that activity implements
    // ConfirmDialogListener.
    if (getActivity() instanceof ConfirmDialogListener) {
      mListener = (ConfirmDialogListener) getActivity();
    }
  }

  protected void setLayout() {
    Window window = getDialog().getWindow();
    assert (window != null);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // 0.4 sits between 0 (no dimming) and 1 (fully dark) for the content behind the dialog.
    lp.dimAmount = 0.4F;
    window.setAttributes(lp);
  }

  /**
   * Marker type that activities implement so onDetach picks them up. It adds no methods to
   * DialogInterface.OnClickListener.
   */
  public interface ConfirmDialogListener extends DialogInterface.OnClickListener  {

  }

}

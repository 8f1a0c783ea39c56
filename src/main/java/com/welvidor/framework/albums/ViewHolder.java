package com.welvidor.framework.albums;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvidor.framework.R;
import com.welvidor.framework.utils.util.GlideProxy;

/**
 * Row holder of CommonAdapter: the row view (kept as its tag), its child views by id and the
 * position it shows.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The holder is stored as the row's tag so that get() can recover it when the row is
        // recycled.
        mConvertView.setTag(this);
    }

    /**
     * The holder of convertView, or a new row inflated from layoutId when there is none.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // convertView must be a row inflated here. Any other view has a tag that is not a
        // ViewHolder, and the cast or the next line fails.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled row now shows another item, so the position is refreshed.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // Each id is searched once per row. A null result is stored as null and looked up again on
        // the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Shows the picture file at path in imageView.
     */
    public void setImageRes(ImageView imageView, String path) {
        // The placeholder is shown until the picture loads, or instead of it.
        GlideProxy.loadImgForUrlPlaceHolder(imageView, path, R.drawable.framework_album_placeholder);
    }

    /**
     * Shows the picture at url (or file path) in the ImageView with this id.
     */
    public void setImageByUrl(@IdRes int viewId, String url) {
        setImageRes((ImageView) getView(viewId), url);
    }
}

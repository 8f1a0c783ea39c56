/*
 * Binds the album grid, where each cell is a third of the screen wide and shows a thumbnail plus,
 * when more than one photo may be picked, a numbered selection badge. In the all-images view items
 * are full paths and the first cell is a camera tile; otherwise items are file names joined to
 * mDirPath. Selections live in a list shared with AlbumDataHelper, whose order gives the badge
 * numbers. Taps open the camera screen, return one photo over EventBus, or fill AlbumDataHelper's
 * browse list and open the photo browser.
 */
package com.kotlin.album

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.welvidor.framework.R
import com.welvidor.framework.albums.AlbumActivity
import com.welvidor.framework.albums.AlbumDataHelper
import com.welvidor.framework.albums.CameraTempActivity
import com.welvidor.framework.albums.CommonAdapter
import com.welvidor.framework.albums.ViewHolder
import com.welvidor.framework.base.AlbumEntityEBus
import com.welvidor.framework.base.FrameActivity
import com.welvidor.framework.utils.helper.ContextHelper
import com.welvidor.framework.utils.string.DensityUtils
import com.welvidor.framework.utils.util.GlideProxy
import com.welvidor.framework.utils.util.SelectorUtil

import io.github.anotherjack.avoidonresult.AvoidOnResult

import org.greenrobot.eventbus.EventBus

class MyAdapter(context: Context, mDatas: ArrayList<String>, itemLayoutId: Int, private var mDirPath: String?) : CommonAdapter<String>(context, mDatas, itemLayoutId) {

    companion object {
        /**
         * Holds the list AlbumDataHelper.mSelectedImage referred to at companion initialization,
         * so adds and removes here change that list for every adapter instance.
         */
        var mSelectedImage: MutableList<String> = AlbumDataHelper.mSelectedImage
    }

    // three items per row, screen width minus 12dp
    private val itemSize = (DensityUtils.getScreenW(context) - DensityUtils.dp2px(12f, context)) / 3

    /**
     * Neither this nor setDatas redraws; the caller must call notifyDataSetChanged after switching
     * folders.
     */
    fun setmDirPath(dirPath: String) {
        this.mDirPath = dirPath
    }


    fun setDatas(datas: List<String>) {
        mDatas = datas
    }

    override fun convert(helper: ViewHolder, item: String) {
        val rlRoot = helper.getView(R.id.rl_dir_photo_root) as RelativeLayout
        rlRoot.layoutParams.width = itemSize
        rlRoot.layoutParams.height = itemSize

        val mImageView = helper.getView(R.id.id_item_image) as ImageView
        val mSelect = helper.getView(R.id.id_item_select) as TextView

        if (AlbumActivity.maxSelectNum != 1) {
            mSelect.setBackgroundResource(R.drawable.picture_unselected_2)
            mSelect.text = ""
            mSelect.visibility = View.VISIBLE
            // Hides the badge on the camera tile, found only at position 0 of the all-images view.
            if (AlbumActivity.ALL_IMG == mDirPath) {
                if (helper.position == 0) {
                    mSelect.visibility = View.GONE
                }
            }

            // Selections are stored as full paths, so folder items are joined to mDirPath before
            // each lookup.
            val path = if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item
            if (mSelectedImage.contains(path)) {
                mSelect.background = SelectorUtil.getShape(-0x11a6b8, DensityUtils.dp2px(15f, mContext), 0, 0)
                mImageView.setColorFilter(Color.parseColor("#57000000"))
                // Badge shows the 1-based selection order, so the third path picked shows 3.
                mSelect.text = "" + (mSelectedImage.indexOf(path) + 1)
            }
            mSelect.setOnClickListener {
                if (mSelectedImage.contains(if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item)) {
                    mSelectedImage.remove(if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item)
                    notifyDataSetChanged()
                } else {
                    // At the limit the toast reports the current count, which equals maxSelectNum
                    // here. A tap rejected here or below returns before refreshTitleBtn runs.
                    if (AlbumActivity.maxSelectNum - mSelectedImage.size == 0) {
                        ContextHelper.getRequiredActivity(mContext).showWarmToast("最多选择" + mSelectedImage.size + "张!")
                        return@setOnClickListener
                    }

                    // mContext must be an AlbumActivity or this cast throws; a false isFilterSize
                    // result rejects the path.
                    if (!(mContext as AlbumActivity).isFilterSize(if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item)) {
                        ContextHelper.getRequiredActivity(mContext).showWarmToast("图片太小了!")
                        return@setOnClickListener
                    }

                    mSelectedImage.add(if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item)
                    notifyDataSetChanged()
                }
                (mContext as AlbumActivity).refreshTitleBtn()

            }
        } else {
            mSelect.visibility = View.GONE
        }
        mImageView.scaleType = ImageView.ScaleType.CENTER_CROP

        if (AlbumActivity.ALL_IMG == mDirPath) {
            if (helper.position == 0) {
                // The camera tile gets a solid background, 25dp padding and the camera icon in
                // place of a photo.
                rlRoot.setBackgroundColor(-0x272728)
                val padding = DensityUtils.dp2px(25f, mContext)
                rlRoot.setPadding(padding, padding,
                        padding, padding)
                GlideProxy.loadImgForRes(mImageView, R.drawable.photo_camera)
            } else {
                // Padding and background are reset because a recycled view may have shown the
                // camera tile.
                rlRoot.setPadding(0, 0, 0, 0)
                rlRoot.background = null
                helper.setImageRes(mImageView, item)
            }
        } else {
            rlRoot.setPadding(0, 0, 0, 0)
            rlRoot.background = null
            helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item)
        }

        // Clears any filter left on a recycled view; the dimming applied above for selected items
        // is kept.
        if (!mSelectedImage.contains(if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item))
            mImageView.colorFilter = null
        // The camera action is picked by the item matching CAMERA_TAG, not by position.
        mImageView.setOnClickListener { v ->
            if (AlbumActivity.CAMERA_TAG == item) {
                val mBundle = Bundle()
                (mContext as FrameActivity).startAct(CameraTempActivity::class.java, mBundle)
            } else if (AlbumActivity.maxSelectNum == 1) {
                if ((mContext as AlbumActivity).isFilterSize(if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item)) {
                    // Posts a one-element path array and closes the album screen.
                    EventBus.getDefault().post(AlbumEntityEBus(arrayOf(if (AlbumActivity.ALL_IMG == mDirPath) item else mDirPath + "/" + item)))
                    (mContext as AlbumActivity).finish()
                } else {
                    (mContext as AlbumActivity).showWarmToast("图片太小了!")
                }

            } else {
                var indexId = helper.position
                val mBundle = Bundle()
                // Clears the previous browse list so entries from an earlier folder don't pile up.
                AlbumDataHelper.clear()
                if (AlbumActivity.ALL_IMG == mDirPath) {
                    for (items in mDatas!!) {
                        AlbumDataHelper.add(items)
                    }
                    // drop the camera entry at position 0
                    if (AlbumDataHelper.browserImgs.size > 0) {
                        // Dropping the camera entry shifts each photo down one, so tapping
                        // position 5 opens the browser at index 4.
                        indexId--
                        AlbumDataHelper.remove(0)
                    }
                } else {
                    for (items in mDatas!!) {
                        AlbumDataHelper.add("$mDirPath/$items")
                    }
                }
                // Only the start index goes in the bundle; the browse list travels through
                // AlbumDataHelper.
                mBundle.putInt("photos_browser_index", indexId)
                // startAlbumBrowserCallBack refreshes the AlbumActivity when the browser returns
                // its refresh code.
                AvoidOnResult(ContextHelper.getRequiredActivity(v.context)).startAlbumBrowserCallBack(v.context,mBundle)
            }
        }
    }


}

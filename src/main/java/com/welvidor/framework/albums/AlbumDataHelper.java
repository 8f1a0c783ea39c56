/*
 * Static lists shared between the image browsing and picking screens; their contents persist until
 * cleared.
 */
package com.welvidor.framework.albums;

import com.welvidor.framework.photoview.transformer.ImageBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片浏览，图片选择，图库数据过渡类
 */
public class AlbumDataHelper {
	public static final int Browser_Call_Code = 1001;
	public static ArrayList<String> browserImgs = new ArrayList<>();

	public static List<String> mSelectedImage = new LinkedList<String>();
	public static void add(String img) {
		browserImgs.add(img);
	}
	/**
	 * Removes by index rather than by value; ArrayList throws if the position is out of range.
	 */
	public static void remove(int position) {
		browserImgs.remove(position);
	}
	public static void clear() {
		browserImgs.clear();
	}

	/**
	 * Wraps each browse path in a new ImageBean, keeping the order; the result is empty when no
	 * path was added.
	 */
	public static ArrayList<ImageBean> getImageBeanList() {
		ArrayList<ImageBean> images = new ArrayList<>();
		for (String imgPath : browserImgs) {
			ImageBean image = new ImageBean();
			image.setPath(imgPath);
			images.add(image);
		}
		return images;
	}
}

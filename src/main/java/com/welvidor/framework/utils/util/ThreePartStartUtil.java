/*
 * Checks whether a package is installed and opens its app-store page or a URL in an external app,
 * all through the application context from FrameApplication; if starting the store Intent throws,
 * openApplicationMarket shows a toast and opens errUrl instead.
 */
package com.welvidor.framework.utils.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.welvidor.framework.base.FrameApplication;

public class ThreePartStartUtil {

	public static boolean hasPackageInfo(String packagename) {
		PackageInfo packageinfo = null;
		try {
			// NameNotFoundException leaves packageinfo null, so an uninstalled package yields
			// false.
			packageinfo = FrameApplication.getFrameContext().getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageinfo == null ? false : true;
	}

	public static void openApplicationMarket(String packageName, String errUrl) {
		try {
			String str = "market://details?id=" + packageName;
			Intent localIntent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is needed because the Intent is started from a non-Activity context.
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.setData(Uri.parse(str));
			FrameApplication.getFrameContext().startActivity(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(FrameApplication.getFrameContext() ,"打开应用商店失败" , Toast.LENGTH_SHORT).show();
			openLinkBySystem(errUrl);
		}
	}


/**
 * 跳转到外部浏览器
 * @param url
 */
	public static void openLinkBySystem(String url) {
		Intent intent =new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse(url));
		// Nothing is caught here, so a failure to start propagates, also out of
		// openApplicationMarket's catch block.
		FrameApplication.getFrameContext().startActivity(intent);

	}

}

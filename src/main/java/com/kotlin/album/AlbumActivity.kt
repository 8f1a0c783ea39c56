/*
 * Adds an AvoidOnResult extension that opens AlbumBrowserActivity with the caller's bundle as
 * extras and, when the browser returns the browse result code, has the hosting AlbumActivity
 * refresh its view.
 */
package com.kotlin.album

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.welvidor.framework.albums.AlbumActivity
import com.welvidor.framework.albums.AlbumDataHelper
import com.welvidor.framework.photoview.AlbumBrowserActivity
import com.welvidor.framework.utils.helper.ContextHelper

import io.github.anotherjack.avoidonresult.AvoidOnResult

internal fun AvoidOnResult.startAlbumBrowserCallBack(ctx: Context, mBundle: Bundle){
    val intent = Intent(ctx, AlbumBrowserActivity::class.java)
    intent.putExtras(mBundle)
    startForResult(intent, object : AvoidOnResult.Callback {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            // result code 1001 from the browser refreshes the album view
            if (resultCode ==AlbumDataHelper.Browser_Call_Code) {
                // The context must resolve to an AlbumActivity, or the cast on the next line
                // throws.
                val requiredActivity = ContextHelper.getRequiredActivity(ctx)
                (requiredActivity as AlbumActivity).browserRefreshView()
            }
        }
    })
 }

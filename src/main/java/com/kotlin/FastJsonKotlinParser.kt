/*
 * An activity that shows a toast, inflates a layout, parses a hard-coded class JSON string into a
 * TeachClassBean through the reified fromJsonKotlin extension, and toasts the parsed name. The
 * JSON fields mirror TeachClassBean, and fastjson fills the bean by matching field names. Nested
 * interfaces show covariant, invariant and contravariant generic parameters.
 */
package com.kotlin

import com.alibaba.fastjson.JSONObject
import com.ralralia.www.stocklearning.bean.TeachClassBean
import com.top.stocklearning.R
import com.welvidor.framework.base.FrameActivity
import com.welvidor.framework.utils.util.ToastUtil

class FastJsonKotlinParser : FrameActivity() {
    override fun setRootView() {
        // toast is the Context extension from FastJsonKotlinParserKt, which forwards to ToastUtil.
        toast("我来了")
        setContentView(R.layout.item_pingo_layout)
    }

    override fun initViews() {
        JsonKotlinParser()
        val sText = """ {
      "id": 1,
      "name": "璞玉班",
      "description": "璞玉班",
      "level": 1,
      "stime": "Jul 11, 2018 3:44:07 PM",
      "otime": "Jul 31, 2018 3:44:09 PM",
      "liveId": 1,
      "status": 0,
      "pic": "1",
      "cover": "1",
      "teacherId": 1,
      "adviserId": 2,
      "classMonitorId": 3,
      "studyMonitorId": 4,
      "weixin": "22222",
      "qq": "3333",
      "ctime": "Jul 11, 2018 3:44:28 PM",
      "suit": "www",
      "studyCount": 1,
      "signCount": 1,
      "remindCount": 1,
      "courseCount": 1,
      "availableCount": 1,
      "money": 1,
      "teacherName": "",
      "openCount": 1,
      "teacherWx": "",
      "advisterName": "",
      "classMonitorName": "",
      "advisterWx": "",
      "classMonitorWx": "",
      "open": "",
      "tool": "",
      "service": "",
      "sceneId": 1,
      "videoId": 1,
      "fileId": "",
      "videoCover": "",
      "teacherAvatarPath": "",
      "advisterAvatarPath": "",
      "classMonitorAvatarPath": "",
      "managerTitle": "",
      "sceneName": "",
      "viewCount": 1,
      "packageId": 1,
      "function": 1,
      "oMoney": 1,
      "values": 1
    }""";

        // The reified type argument becomes TeachClassBean::class.java for JSON.parseObject, and
        // the JSONObject receiver is never read.
        val beanData = JSONObject().fromJsonKotlin<TeachClassBean>(sText)

        ToastUtil.showToast(beanData.name);


    }
    fun parseTeachClass(sText:String){
        JSONObject().fromJsonKotlin<TeachClassBean>(sText);
    }

    fun toastArrival(sText:String){

        toast("我来了")
    }
    //协变
    interface  Source<out T>{
        fun nextT():T
    }

    /**
     * With no variance modifier, InvariantSource<Int> is not a subtype of InvariantSource<Number>.
     */
    interface  InvariantSource<T>{
        fun nextT():T
    }

    //逆变
    interface  Sink<in T>{
        fun nextT(value : T)
    }

    fun demo(strs: Source<String>, ints: InvariantSource<Int>) {
    }
}

/*
 * Common contract for study list rows: four type constants for getItemType, plus a class id and a
 * hide flag.
 */
package com.ralralia.www.stocklearning.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface UserStudyEntity extends MultiItemEntity {

    int CLASS = 0;
    int KECHENG = 1;
    int KESHI = 2;
    int ARROW = 3;


    int getClassInfo();

    boolean getNeedGone();
}

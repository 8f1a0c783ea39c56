package com.ralralia.www.stocklearning.ui.act.web;

import com.ralralia.www.stocklearning.utils.MTConst;

/**
 * Risk questionnaire opened from the Me tab (H5 Risk_Testing).
 */
public class RiskTestIngUserH5Activity extends RiskEvaluatingH5Activity {

    /**
     * Keeps the parent's title, script bridge and refresh on close.
     */
    @Override
    protected String pageUrl() {
        return MTConst.H5Url.Risk_Testing;
    }
}

/*
 * Reuses the parent's intent handling but replaces onResp, so this activity posts payment answers
 * only and never sign-in answers.
 */
package com.mingchuangyi.sujibao.wxapi

import app.visible.model.WxpayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * The activity WeChat answers a payment request to: hands the result code to ChinaBillingClient
 * over EventBus and closes (the intent handling is WXEntryActivity's).
 */
class WXPayEntryActivity : WXEntryActivity() {
    override fun onResp(resp: BaseResp?) {
        // A null response makes the safe call give null, which never equals the pay command, so
        // nothing is posted.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxpayResult(resp.errCode))
        }
    }
}

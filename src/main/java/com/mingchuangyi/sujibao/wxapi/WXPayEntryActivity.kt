package com.mingchuangyi.sujibao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.visible.model.WxpayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * The activity WeChat answers a payment request to: hands the result code to ChinaBillingClient
 * over EventBus and closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private val wxApi: IWXAPI by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxpayResult(resp.errCode))
        }
    }
}

/*
 * Has no screen of its own. Each launch passes its intent to the injected IWXAPI with this
 * activity as the event handler, then finishes at once. The class is open so the payment entry can
 * reuse this flow.
 */
package com.mingchuangyi.sujibao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * The activity WeChat answers a sign-in request to: hands the SendAuth.Resp to LaunchActivity over
 * EventBus and closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Resolved from Koin on first use, which is in onCreate.
     */
    private val wxApi: IWXAPI by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return the new intent, so later reads see the latest WeChat answer and
        // not the one the activity was created with.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // Only sign-in answers are posted. Other responses are dropped, and onReq ignores every
        // request.
        if (resp is SendAuth.Resp) {
            EventBus.getDefault().post(resp)
        }
    }
}

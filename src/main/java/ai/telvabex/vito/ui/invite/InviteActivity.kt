/*
 * Lets the user share an invite code through WeChat, QQ or the system share sheet. Each header
 * button launches a coroutine on the activity's lifecycle scope. That coroutine reads the code
 * from viewModel and fetches a link string from the injected AppRepository. It then hands a
 * message built for that channel to the injected WeChat API, the QQ API or an ACTION_SEND chooser.
 * A missing code or any exception thrown during a share ends in a short toast.
 */
package ai.telvabex.vito.ui.invite

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import app.auth.logDebug2
import app.invite.tasks.InviteActivity2
import app.logging.AppLogger
import c.a.a.repository.AppRepository
import app.util.setDebouncedClickListener
import com.mingchuangyi.sujibao.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.ByteArrayOutputStream

class InviteActivity : InviteActivity2() {
    /**
     * The three dependencies are resolved from Koin lazily, on first access inside a share method,
     * not when the activity is constructed.
     */
    val inviteService: AppRepository by inject()
    val wxApi: IWXAPI by inject()
    val qqApi: Tencent by inject()

    /**
     * Suspends on the repository call first, so QQ is only invoked once the link string exists.
     * That string becomes the target URL, and the title, summary and app name come from string
     * resources.
     */
    suspend fun sendInviteCodeToQQ(inviteCode: String) {
        val params = Bundle()
        val replyMsg = inviteService.requestVerificationCode(inviteCode, "QQ")
        // default share type: a web link with title, summary and image
        params.putInt("req_type", 1)
        params.putString("targetUrl", replyMsg)
        params.putString("title", getString(R.string.invite_messenger_msg_title))
        params.putString(
            "imageUrl",
            "https://public-image.example/public_image/QQ_link.jpg"
        ) //QQ分享圖片
        params.putString(
            "summary",
            getString(R.string.invite_code, inviteCode)
        )
        params.putString("appName", getString(R.string.app_name))
        // The outcome comes back through ShareResultListener, which only acts on errors.
        qqApi.shareToQQ(this, params, ShareResultListener(this))
    }

    /**
     * Builds plain text in this order: the fetched link, a blank line, the invitation title with
     * the app name, then the invite code line.
     */
    suspend fun sendInviteCodeToShare(inviteCode: String) {
        val replyMsg = inviteService.requestVerificationCode(inviteCode, "unknown")
        val shareContent = buildString {
            append(replyMsg)
            append("\n\n")
            append(getString(R.string.invite_share_msg_title, getString(R.string.app_name)))
            append('\n')
            append(getString(R.string.invite_code, inviteCode))
        }
        AppLogger.INSTANCE.logDebug2("IntentUtil", "textToExport = \n$shareContent")

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
        shareIntent.type = "text/plain"
        // Wrapping in createChooser shows the app picker on every share instead of reusing a
        // default app.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.invite_share_chooser_title)))
    }

    suspend fun sendInviteCodeToWechat(inviteCode: String) {
        val req = SendMessageToWX.Req()

        val webpage = WXWebpageObject()
        val replyMsg = inviteService.requestVerificationCode(inviteCode, "Wechat")
        // If the launcher drawable can't be loaded, thumbBmp is null, so compress and recycle are
        // skipped and thumbBytes is an empty array.
        val thumbBmp = getDrawable(R.mipmap.ic_launcher)?.toBitmap()
        val thumbStream = ByteArrayOutputStream()
        thumbBmp?.compress(Bitmap.CompressFormat.PNG, 100, thumbStream)
        val thumbBytes = thumbStream.toByteArray()
        // Recycled only after its PNG bytes are copied into the stream, and the bitmap isn't
        // touched afterward.
        thumbBmp?.recycle()

        // The current time in milliseconds, as a string, identifies this request to the SDK.
        req.transaction = System.currentTimeMillis().toString()

        webpage.webpageUrl = replyMsg
        val msg = WXMediaMessage(webpage)
        msg.thumbData = thumbBytes
        msg.title = getString(R.string.invite_messenger_msg_title)
        msg.description = getString(R.string.invite_code, inviteCode)
        req.message = msg
        // Sends to a single chat session rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxApi.sendReq(req)
    }

    class OneLinkGenException : Exception("Appsflyer OneLink Gen Failed")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * If the invite code is null, the Elvis throw skips the repository call, and runCatching
         * turns it into the toast.
         */
        binding.header.thirdButton.setOnClickListener {
            lifecycleScope.launch {
                runCatching {
                    sendInviteCodeToWechat(viewModel.inviteCode.value ?: throw Exception())
                }.onFailure {
                    Toast.makeText(this@InviteActivity, "Share Failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.header.firstButton.setOnClickListener {
            lifecycleScope.launch {
                runCatching {
                    sendInviteCodeToQQ(viewModel.inviteCode.value ?: throw Exception())
                }.onFailure {
                    Toast.makeText(this@InviteActivity, "Share Failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
        /**
         * Unlike the WeChat and QQ buttons, this one is wired through setDebouncedClickListener.
         */
        binding.header.secondButton.setDebouncedClickListener(true) {
            lifecycleScope.launch {
                runCatching {
                    sendInviteCodeToShare(viewModel.inviteCode.value ?: throw Exception())
                }.onFailure {
                    Toast.makeText(this@InviteActivity, "Share Failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

/*
 * Runs a user info fetch, a server record sync, a missing-file update and loadItems in that order
 * inside a coroutine. A throw skips the remaining steps and is logged, and progress is still
 * hidden afterwards.
 */
package app.eldelin

import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import kotlinx.coroutines.launch

fun EldeLinViewModel.refresh() {
    viewModelScope.launch {
        showProgress()
        try {
            userRepo.getUserInfo(null)
            // サーバから最新のデータを取得
            recordRepo.updateRecordsFromServer()
            // ファイルが削除済み？の更新
            updateFileMissing()
            // アイテム一覧取得
            loadItems()
        } catch (e: Throwable) {
            AppLogger.INSTANCE.logWarning("runSilently", e)
        }
        hideProgress()
    }
}

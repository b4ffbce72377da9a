/*
 * Holds the state of the block-management screen: a partner list in mutablePartners, the search
 * text, an error message, and loading and scroll flags. getPartners refreshes partners from the
 * server and then reads them all. searchPartners reads a filtered list, and when nothing matches
 * it offers one partner built from the query if the query parses as a phone number. Lists are
 * posted, so the suspend functions can run off the main thread.
 */
package app.settings.menu

import ai.telvabex.vito.data.model.Partner
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.logError
import app.auth.toE164
import app.auth.toLocalNumber
import app.auth.toLocalNumberDigitsOnly
import app.auth.toPartnerQueryString
import app.billing.data.PartnerRepository
import app.logging.AppLogger
import app.util.makePartnerUID
import kotlinx.coroutines.flow.MutableStateFlow

class ManageBlockViewModel(val repo: PartnerRepository) : ViewModel() {

  @JvmField val mutablePartners = MutableLiveData<List<Partner>>(emptyList())
  /**
   * A separate live view of the repository's local store, not the list that the searches below
   * fill.
   */
  val partners = repo.local.observeAll()

  @JvmField val searchQuery = ObservableField<String>()

  @JvmField val errorMessage = MutableLiveData<String>()
  val isLoading = MutableStateFlow(true)

  /** Whether the block list page is scrolled to its top; the activity raises its app bar when not. */
  @JvmField val isScrolledToTop = MutableStateFlow(true)

  suspend fun getPartners() {
    repo.updatePartnersFromServer(200, null)
    mutablePartners.postValue(repo.searchPartners(null))
  }

  suspend fun searchPartners(query: String?) {
    // A null or empty query lists all partners without the server refresh that getPartners does.
    if (query.isNullOrEmpty()) {
      mutablePartners.postValue(repo.searchPartners(null))
      return
    }
    val queryString = query.toPartnerQueryString()
    val result = repo.searchPartners(queryString).toMutableList()
    if (result.isEmpty()) {
      // 검색 결과가 없으면 입력한 번호로 파트너 항목을 만든다
      val number = runCatching { queryString.toE164() }.getOrNull()
      if (number != null) {
        result.add(
            Partner(
                uid = makePartnerUID(number),
                name = number.toLocalNumber(),
                localNumber = number.toLocalNumberDigitsOnly(),
                number = number))
      }
    } else {
      AppLogger.INSTANCE.logError("MBViewModel", "searchResult count =${result.size}")
    }
    mutablePartners.postValue(result)
  }

  companion object
}

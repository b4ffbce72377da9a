package app.settings.menu

/**
 * 입력 쿼리에 따라 목록을 검색한다.
 */
suspend fun ManageBlockViewModel.search (query: String?) {
  // A null or empty query lists all partners.
  searchPartners(query)
}

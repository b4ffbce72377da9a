package app.settings.menu

/**
 * 친구 목록을 읽는다.
 */
suspend fun ManageBlockViewModel.loadContacts () {
  // Syncs partners and then reloads the full list.
  getPartners()
}

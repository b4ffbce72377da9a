/*
 * Builds the screen's item list and publishes it once through itemStates. The total and remaining
 * record counts pick one of three layouts: empty, complete, or a progress summary followed by
 * purchase sections. In the progress layout, TRANS items are sorted by callCount to pick a
 * highlighted pack, and COIN items are filtered by membership. isFirstPurchase decides which of
 * the two sections comes first. FixedFooterItem always ends the list.
 */
package app.eldelin

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.InAppItem
import app.eldelin.EldeLinViewModel.EldeLinItem
import app.eldelin.EldeLinViewModel.EldeLinItem.CoinSummaryState
import app.eldelin.EldeLinViewModel.EldeLinItem.EmptyItem
import app.eldelin.EldeLinViewModel.EldeLinItem.CoinsPackItem
import app.eldelin.EldeLinViewModel.EldeLinItem.CompleteItem
import app.eldelin.EldeLinViewModel.EldeLinItem.FirstOnlyItem
import app.eldelin.EldeLinViewModel.EldeLinItem.FixedFooterItem
import app.eldelin.EldeLinViewModel.EldeLinItem.ProductItem
import app.eldelin.EldeLinViewModel.EldeLinItem.SuperDealItem
import app.eldelin.EldeLinViewModel.EldeLinItem.TransPackFooterItem
import app.eldelin.EldeLinViewModel.EldeLinItem.TransPackItem
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.visible.model.PaymentDescription
import com.mingchuangyi.sujibao.R

internal suspend fun EldeLinViewModel.loadItems() {
    val items = mutableListOf<EldeLinItem>()
    // A null result becomes an empty list, which leaves out the first-only item and both purchase
    // sections.
    val inAppItems = billingRepo.getInAppItems().orEmpty()

    val allCount = recordRepo.localDao.countVisibleRecords()
    val remainCount = recordRepo.localDao.countRecordsForPartner(AppConfig.INSTANCE.settings2.maxRecordDuration)
    // This check runs first, so the progress division never divides by zero; for example, 40
    // records with 10 remaining give (30 / 40.0) * 100 = 75.
    if (allCount == 0) {
        // 内容なし
        items.add(CoinSummaryState(progress = 0, allCount = allCount, remainCount = remainCount))
        items.add(EmptyItem)
    } else if (remainCount == 0) {
        // 完了状態 100%
        items.add(CoinSummaryState(progress = 100, allCount = allCount, remainCount = remainCount))
        items.add(CompleteItem)
    } else {
        // 未完了
        val progress = (((allCount - remainCount) / allCount.toFloat()) * 100).toInt()
        // 進捗表示
        items.add(CoinSummaryState(progress = progress, allCount = allCount, remainCount = remainCount))

        // This is the first buyOnce item of any type, in repository order.
        val incompleteCurrentItem: InAppItem? = inAppItems.firstOrNull { it.property.buyOnce }

        if (incompleteCurrentItem != null)
            items.add(FirstOnlyItem(item = incompleteCurrentItem))

        // プランボタンに現在のユーザ状態に応じたもの選択
        val transPacks = inAppItems.filter { it.type == InAppItem.ItemType.TRANS }.sortedWith(TransCountComparator())
        // With callCounts 50, 200 and 500, 120 remaining picks index 1, the first pack that covers
        // it. 900 remaining covers none, so it falls back to the last index, 2.
        val highlightTransIndex = transPacks.indexOfFirst { it.property.callCount >= remainCount }.let { if (it >= 0) it else transPacks.lastIndex }

        val introductionSection: MutableList<EldeLinItem> = mutableListOf()
        if (transPacks.isNotEmpty()) {
            if (!isPackEnabled) {
                // トランスパックのセクション
                introductionSection.add(TransPackItem)
                for ((index, item) in transPacks.withIndex()) {
                    // Packs up to and including the highlighted one are enabled.
                    introductionSection.add(ProductItem(item, enabled = index <= highlightTransIndex))
                }
                introductionSection.add(TransPackFooterItem)
            } else if (remainCount > 100) {
                // 特別オファーのセクション
                introductionSection.add(SuperDealItem)
                // Because this runs inside the isNotEmpty check, highlightTransIndex is a valid
                // index here and never -1.
                val specialOfferTrans = transPacks[highlightTransIndex].property.callCount
                // This can only be true after the lastIndex fallback, because any other
                // highlighted pack already covers remainCount.
                val isOverSpecialItemTransCount = remainCount > specialOfferTrans
                // With 900 remaining and a largest pack of 500, the title shows 500.
                val displayCount = if (isOverSpecialItemTransCount) specialOfferTrans else remainCount
                // Copies the highlighted pack and replaces only its title.
                val item = InAppItem(
                    transPacks[highlightTransIndex].id,
                    transPacks[highlightTransIndex].sku,
                    transPacks[highlightTransIndex].planId,
                    App.instance.getString(R.string.coin_shop_super_deal_item_title, displayCount),
                    transPacks[highlightTransIndex].description,
                    transPacks[highlightTransIndex].type,
                    transPacks[highlightTransIndex].priceMilli,
                    transPacks[highlightTransIndex].discountedPriceMilli,
                    transPacks[highlightTransIndex].discountPercent,
                    transPacks[highlightTransIndex].property,
                )
                introductionSection.add(ProductItem(item, hasTooltip = isOverSpecialItemTransCount))
            }
        }

        // 金币套餐一览
        val packs = inAppItems.filter { it.type == InAppItem.ItemType.COIN }
        val fiveCodeMember = SecureLocalUserPrefs.getMembership2().let { membership ->
            membership != null && membership.spec.features.any { it is PaymentDescription.FiveCode }
        }
        // Users with a FiveCode feature and all other users see disjoint sets of coin packs.
        val filteredPacks = packs.filter { fiveCodeMember == it.property.fiveCodeMember }
        val purchaseSection = mutableListOf<EldeLinItem>()
        // When no pack matches, the header is omitted too.
        if (filteredPacks.isNotEmpty()) {
            purchaseSection.add(CoinsPackItem)
            purchaseSection.addAll(filteredPacks.map { ProductItem(it) })
        }

        if (isFirstPurchase) {
            items.addAll(purchaseSection)
            items.addAll(introductionSection)
        } else {
            items.addAll(introductionSection)
            items.addAll(purchaseSection)
        }
    }

    // 固定フッター
    items.add(FixedFooterItem)

    itemStates.setValue(items)
}

/**
 * Sorts ascending by callCount; because sortedWith is stable, ties keep their order from
 * inAppItems.
 */
private class TransCountComparator : Comparator<InAppItem> {
    override fun compare(first: InAppItem, second: InAppItem): Int =
        first.property.callCount.compareTo(second.property.callCount)
}

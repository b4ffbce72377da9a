/*
 * Maps the memo edit screen's layout-id names onto the generated binding fields, so the screen
 * code reads its own names; each alias is a plain getter with no state of its own.
 */
package ai.telvabex.vito.ui.memo

import app.ui.binding.EditorBinding
import app.ui.binding.ToolbarBindingBase
import app.ui.binding.TwoTextBinding

// The memo screen names its views by the layout ids; the binding classes keep them under other
// field names. Each alias below reads the field the layout id is bound to (MemoEditBindingImpl).

// activity_memo_edit
val EditorBinding.toolbar get() = footerInclude
/**
 * The text field is inputField, its remaining-count label is titleView and the add button is
 * closeButton.
 */
val EditorBinding.editText get() = inputField
val EditorBinding.editTextRemaining get() = titleView
val EditorBinding.addBtn get() = closeButton
val EditorBinding.suggestionWrap get() = footer
val EditorBinding.suggestionView get() = recyclerView
val EditorBinding.overlay get() = divider
/**
 * memos reads buttonRow and emptyView reads subtitleView.
 */
val EditorBinding.memos get() = buttonRow
val EditorBinding.emptyView get() = subtitleView

// toolbar_default
val ToolbarBindingBase.additional get() = additionalText
val ToolbarBindingBase.backBtn get() = backButton
val ToolbarBindingBase.title get() = titleText

// item_suggestion (MemoSummaryBinding passes memo_count first)
val TwoTextBinding.memoCount get() = primaryText
/**
 * memoCount reads primaryText because the summary binding passes memo_count first; if that order
 * changes, the two values swap.
 */
val TwoTextBinding.memoTitle get() = secondaryText

package ai.telvabex.vito.ui.welcome

/** An intro scene (IntroActivity.Scene): the label it is recorded under and whether it needs a login. */
typealias IntroScene = app.di.SelectableItem

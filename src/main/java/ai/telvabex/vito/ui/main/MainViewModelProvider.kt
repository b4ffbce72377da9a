/*
 * Returns the MainViewModel kept in the given owner's ViewModelStore, resolved through Koin, as
 * the initializer for a lazy delegate.
 */
package ai.telvabex.vito.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import app.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainViewModelProvider(private val owner: ViewModelStoreOwner) : () -> MainViewModel {
    override fun invoke(): MainViewModel =
        owner.getViewModel(qualifier = null, clazz = MainViewModel::class, parameters = null)
}

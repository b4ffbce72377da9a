/*
 * Returns the MainListViewModel kept in the given owner's ViewModelStore, resolved through Koin,
 * as a lazy-delegate initializer.
 */
package ai.telvabex.vito.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import app.ui.main.MainListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DrawerViewModelProvider(private val owner: ViewModelStoreOwner) : () -> MainListViewModel {
    override fun invoke(): MainListViewModel =
        owner.getViewModel(qualifier = null, clazz = MainListViewModel::class, parameters = null)
}

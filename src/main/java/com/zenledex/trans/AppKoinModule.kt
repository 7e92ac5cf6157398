/*
 * Declares Koin definitions for the app's ViewModels and one shared repository, and combines both
 * modules into a single list.
 */
package com.zenledex.trans

import com.zenledex.business.permissions.viewmodel.PermissionsViewModel
import com.zenledex.room.viewmodel.RoomViewModel
import com.zenledex.trans.repository.HomeRepository
import com.zenledex.trans.viewmodel.MainViewModel
import com.zenledex.webserver.viewmodel.TransferViewModel
import com.zenledex.wifi.viewmodel.WifiConnectViewModel
import com.zenledex.wifi.viewmodel.WifiCreateViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@DelicateCoroutinesApi
val viewModelModule = module {
    // get() resolves the HomeRepository declared in repositoryModule, so both modules must be
    // loaded together, as appModule does.
    viewModel { MainViewModel(get()) }
    viewModel { WifiConnectViewModel() }
    viewModel { WifiCreateViewModel() }
    viewModel { PermissionsViewModel() }
    viewModel { RoomViewModel() }
    viewModel { TransferViewModel() }
}

val repositoryModule = module {
    // single keeps one HomeRepository instance per Koin container, shared by every MainViewModel.
    single { HomeRepository() }
}

@DelicateCoroutinesApi
val appModule = listOf(viewModelModule, repositoryModule)

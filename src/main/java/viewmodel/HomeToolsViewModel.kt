package viewmodel

import androidx.lifecycle.ViewModel

/** The view model the list tabs bind; the lists hold their own state. */
class HomeToolsViewModel : ViewModel()

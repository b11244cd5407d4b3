package app.ui.helpers

import app.model.AppListItem

/** Compares [AppListItem]s by name (case-insensitive). */
val CaseInsensitiveNameComparator: (AppListItem, AppListItem) -> Int = { a, b ->
    a.name.compareTo(b.name, ignoreCase = true)
}

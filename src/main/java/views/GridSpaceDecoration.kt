package views

/** The grid-spacing item decoration under the name the home menu uses. */
typealias GridSpaceDecoration = viewmodel.AudioSettingViewModel

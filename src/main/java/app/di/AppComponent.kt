package app.di

import viewmodel.ViewModelFactory

/**
 * The app's dependency graph, built once in App. Its field injections are extension functions
 * beside it (Inject*.kt), each brought into the build with its screen.
 */
interface AppComponent {
    fun viewModelFactory(): ViewModelFactory

    /** The same factory, under the name the profile screens use. */
    fun buildViewModelFactories(): ViewModelFactory = viewModelFactory()
}

package app.di

import uz.asaxiy.market.ui.profile.news.comments.CommentsFragment

/** The comments screen's view model factory. */
fun AppComponent.inject(fragment: CommentsFragment) {
    fragment.factory = viewModelFactory()
}

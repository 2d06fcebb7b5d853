package uz.asaxiy.market.ui.profile.my_favourites

import androidx.viewpager2.widget.ViewPager2
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/** The favourite card's dots follow its image pager. */
internal fun ScrollingPagerIndicator.b(pager: ViewPager2) = attachToPager(pager)

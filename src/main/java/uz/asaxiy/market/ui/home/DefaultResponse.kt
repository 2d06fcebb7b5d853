package uz.asaxiy.market.ui.home

/** The result type of HomeViewModel's product and story states; nothing reads them yet. */
class DefaultResponse

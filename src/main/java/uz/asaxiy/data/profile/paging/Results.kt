package uz.asaxiy.data.profile.paging

import uz.asaxiy.domain.single.dto.Product

/** A favourite product as the favourites list's pages hold it: the catalogue's product. */
typealias Results = Product

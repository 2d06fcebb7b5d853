package functions

typealias Function1<P, R> = (P) -> R

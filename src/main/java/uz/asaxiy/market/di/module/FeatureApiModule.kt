package uz.asaxiy.market.di.module

/**
 * Module of the basket and order APIs: FeatureApiProvider takes it as owner and builds each API
 * from the Retrofit instance it is given.
 */
class FeatureApiModule

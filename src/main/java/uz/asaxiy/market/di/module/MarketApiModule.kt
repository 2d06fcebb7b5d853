package uz.asaxiy.market.di.module

/**
 * Module of the market APIs (home, murobaha, single product): their providers take it as owner
 * and build each API from the Retrofit instance they are given.
 */
class MarketApiModule

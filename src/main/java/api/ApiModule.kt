package api

/**
 * Module of the profile, category and chat APIs: ApiProviderA and ProfileApiProvider take it as
 * their owner and build each API from the Retrofit instance they are given.
 */
class ApiModule

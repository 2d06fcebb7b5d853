package app.di.provider

/**
 * Module of the Room database and its DAOs: the providers take it as owner and read the DAOs
 * from the database they are given.
 */
class DatabaseModule

/*
 * Holds one ProfileRepository in a read-only property and adds no behavior.
 */
package app.order.inject

import repository.ProfileRepository

class RepositoryHolder(val repository: ProfileRepository)

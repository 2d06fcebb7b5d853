package app.order.inject

import profile.ProfileRepository

/**
 * Wraps a ProfileRepository so it can be passed as a single typed value.
 */
internal class RepositoryHolder(val repository: ProfileRepository)

package homerepository

/** Home feed, stories, sorts, filters and link decoding. */
interface HomeRepository

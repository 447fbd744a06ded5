package repository;

/**
 * Counts of notes and of the books that hold them. Injection hands out the one implementation,
 * BookNoteCountRepositoryImpl, whose fetchLiveData the screens call after a cast.
 */
public interface BookNoteCountRepository {
}

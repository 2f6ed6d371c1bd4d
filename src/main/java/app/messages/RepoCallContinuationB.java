package app.messages;

/**
 * Resumption state for FavoritesRepository.deleteFavoriteByMessage.
 */
public final class RepoCallContinuationB extends f3.c_2 {
    public Object result;

    public int label;
    public final FavoritesRepository repository;

    public RepoCallContinuationB(FavoritesRepository repository, f3.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Setting the top bit tells the resumed call that this object is already its state and is
        // being resumed.
        label |= Integer.MIN_VALUE;
        return repository.deleteFavoriteByMessage(null, this);
    }
}

package app.messages;

/**
 * Resumption state for FavoritesRepository.getFavoriteByMessage.
 */
public final class RepoCallContinuationC extends f3.c_2 {
    public Object result;

    public int label;
    public final FavoritesRepository repository;

    public RepoCallContinuationC(FavoritesRepository repository, f3.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Setting the top bit tells the resumed call that this object is already its state and is
        // being resumed.
        label |= Integer.MIN_VALUE;
        return repository.getFavoriteByMessage(null, this);
    }
}

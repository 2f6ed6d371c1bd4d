package app.messages;

import app.api.LinkDao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * The list of links, fetched from the remote list on each call; a failure reaches the caller.
 */
public final class LinkRepository {
    public final LinkDao linkDao;

    public LinkRepository(LinkDao linkDao) {
        Intrinsics.checkNotNullParameter(linkDao, "linkDao");
        this.linkDao = linkDao;
    }

    /**
     * Nothing is cached here: each call goes to linkDao, and any failure it raises reaches the
     * caller.
     */
    public final Object getLinks(Continuation completion) {
        return linkDao.getLinks(completion);
    }
}

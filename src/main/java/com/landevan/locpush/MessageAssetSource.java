package com.landevan.locpush;

/**
 * Where a push message's icon, image and sound come from and go to: the repositories that
 * download them, and the context whose external files directory FileWriteCallback writes them to.
 */
public final class MessageAssetSource {
    public final RepositoryHolder repositoryHolder;
    public final ContextHolder contextHolder;

    public MessageAssetSource(RepositoryHolder repositoryHolder, ContextHolder contextHolder) {
        this.repositoryHolder = repositoryHolder;
        this.contextHolder = contextHolder;
    }
}

/*
 * Holds a single FileRepository reference, fixed at construction and never reassigned.
 */
package holders;

import app.files.FileRepository;

public final class RepositoryOwner {
    public final FileRepository source;

    public RepositoryOwner(final FileRepository source) {
        this.source = source;
    }
}

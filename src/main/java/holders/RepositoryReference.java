/*
 * Holds a single FileRepository reference, fixed at construction and never reassigned afterwards.
 */
package holders;

import app.files.FileRepository;

public final class RepositoryReference {
    public final FileRepository source;

    public RepositoryReference(final FileRepository source) {
        this.source = source;
    }
}

/*
 * Holds a single FileRepository reference, fixed at construction and never reassigned.
 */
package holders;

import app.files.FileRepository;

public final class RepositoryHolder {
    public final FileRepository source;

    public RepositoryHolder(final FileRepository source) {
        this.source = source;
    }
}

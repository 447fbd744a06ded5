/*
 * Walks a file or directory tree as a lazy Kotlin Sequence, using a stack of per-directory nodes
 * that each hand out their entries one at a time. FileTreeIterator.computeNext asks the top node
 * for its next file, pushes a new node when that file is a subdirectory, pops a node once it
 * returns null, and emits everything else. Because order is fixed at BOTTOM_UP, createNode always
 * builds a ListingDirNode, so a directory's contents are emitted before the directory itself. A
 * root that is neither a directory nor a file yields nothing.
 */
package app.filewalk;

import kotlin.collections.AbstractIterator;
import kotlin.io.FileWalkDirection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class FileTree implements Sequence<File>
{
    public final File root;
    /**
     * BOTTOM_UP has ordinal 1 in FileWalkDirection, which createNode maps to ListingDirNode.
     */
    public final FileWalkDirection order = FileWalkDirection.BOTTOM_UP;

    public FileTree(File file) {
        this.root = file;
    }

    @Override
    public Iterator<File> iterator() {
        return new FileTreeIterator();
    }

    public abstract static class WalkNode extends Node {
        public WalkNode(File file) {
            super(file);
        }
    }

    /**
     * A node owns one File and returns its entries through nextFile, ending with null when it has
     * no more.
     */
    public abstract static class Node {
        public final File root;

        public Node(File file) {
            Intrinsics.checkNotNullParameter(file, "root");
            this.root = file;
        }

        /** @nullable */
        public abstract File nextFile();
    }

    public final class FileTreeIterator extends AbstractIterator<File>
    {
        /**
         * The top of the stack is the deepest directory currently being walked.
         */
        public final ArrayDeque<Node> stack = new ArrayDeque<>();

        public FileTreeIterator()
        {
            // A plain file gets a leaf node that yields it once; anything else, such as a missing
            // path, ends the iteration before the first element.
            if (root.isDirectory()) {
                stack.push(createNode(root));
            } else if (root.isFile()) {
                stack.push(new FileLeafNode(root));
            } else {
                done();
            }
        }

        public final class FileLeafNode extends Node {
            public boolean visited;

            public FileLeafNode(File file) {
                super(file);
            }

            @Override
            public File nextFile() {
                // Returns root on the first call and null on every call after.
                if (visited) {
                    return null;
                } else {
                    visited = true;
                    return root;
                }
            }
        }

        public final WalkNode createNode(File file)
        {
            WalkNode createNode;
            FileWalkDirection direction = order;

            int ordinal = direction.ordinal();
            // Ordinal 0 is TOP_DOWN, giving pre-order; ordinal 1 is BOTTOM_UP, giving post-order.
            if (ordinal == 0) {
                createNode = new LazyDirNode(file);
            } else if (ordinal == 1) {
                createNode = new ListingDirNode(file);
            } else {
                throw new NoWhenBranchMatchedException();
            }

            return createNode;
        }

        @Override
        public void computeNext()
        {
            File nextFile = null;
            while (true) {
                Node peek = stack.peek();
                if (peek == null) {
                    break;
                }

                nextFile = peek.nextFile();
                // A node's own root is emitted rather than re-entered, files are emitted directly,
                // and a subdirectory gets its own node. For a directory a holding file x: the node
                // returns x, which is emitted; then a, which is emitted; then null, so it is
                // popped and the empty stack ends the walk.
                if (nextFile == null) {
                    stack.pop();

                } else if (nextFile.equals(peek.root) ||
                        !nextFile.isDirectory() ||
                        (stack.size() >= Integer.MAX_VALUE)) {
                    break;
                } else {
                    stack.push(createNode(nextFile));
                }
            }

            // nextFile is null here only once the stack has emptied, since every break carries a
            // non-null file.
            if (nextFile != null) {
                setNext(nextFile);
            } else {
                done();
            }
        }

        /**
         * Pre-order node: returns its directory first, then lists its children on the next call
         * and returns them one by one.
         */
        public final class LazyDirNode extends WalkNode {
            public File[] children;
            public int index;
            public boolean started;

            public LazyDirNode(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootDir");
            }

            @Override
            public File nextFile() {
                if (!started) {
                    started = true;
                    return root;
                }

                if ((children != null) && (index >= children.length)) {
                    return null;
                }

                if (children == null) {
                    children = root.listFiles();

                    File[] childFiles = children;
                    // A directory that is unreadable or empty ends right after the directory
                    // itself.
                    if (childFiles == null || childFiles.length == 0) {
                        return null;
                    }
                }

                int i = index;
                index = i + 1;
                return children[i];
            }
        }

        /**
         * Post-order node: returns each child first, then its own directory once.
         */
        public final class ListingDirNode extends WalkNode {
            public File[] children;
            public int index;
            public boolean listFailed;
            public boolean rootVisited;

            public ListingDirNode(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootDir");
            }

            @Override
            public File nextFile() {
                // listFailed stops repeated listFiles calls on a directory that could not be
                // listed; such a directory is still returned once.
                if (!listFailed && children == null) {
                    children = root.listFiles();
                    if (children == null) {
                        listFailed = true;
                    }
                }

                if ((children != null) && (index < children.length)) {
                    File[] files = children;
                    int i = index;
                    index = i + 1;
                    return files[i];
                } else if (!rootVisited) {
                    rootVisited = true;
                    return root;
                } else {
                    return null;
                }
            }
        }
    }
}

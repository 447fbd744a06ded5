/*
 * Keeps an ordered, read-only list of strings. The Builder adds them one at a time and refuses
 * nulls; build copies them into an unmodifiable list. Equality and hash follow the contents and
 * their order.
 */
package proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scenes tracked for one user (message TrackUserList of the track-user data store:
 * {@code repeated string users}). Immutable; built through {@link Builder}.
 */
public final class TrackUserList {
    private final List<String> users;

    private TrackUserList(List<String> users) {
        this.users = users;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getUsersList() {
        return users;
    }

    public int getUsersCount() {
        return users.size();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackUserList && users.equals(((TrackUserList) other).users);
    }

    @Override
    public int hashCode() {
        return users.hashCode();
    }

    public static final class Builder {
        private final List<String> users = new ArrayList<>();

        private Builder() {
        }

        public Builder addUsers(String value) {
            if (value == null) {
                // A null is refused here, so TrackUserData.writeTo never meets a null scene.
                throw new NullPointerException();
            }
            users.add(value);
            return this;
        }

        public Builder addAllUsers(Iterable<String> values) {
            for (String value : values) {
                // Each value goes through addUsers, so a null partway through throws after the
                // earlier values have already been added.
                addUsers(value);
            }
            return this;
        }

        public TrackUserList build() {
            // The copy keeps a built list fixed: add "a", build, add "b" leaves the first result
            // with one element.
            return new TrackUserList(Collections.unmodifiableList(new ArrayList<>(users)));
        }
    }
}

package proto;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the track-user data store holds (message TrackUserData: {@code map<string, TrackUserList>
 * users}): for each tracked user, the scenes that are tracked. Immutable; changed through
 * {@link #toBuilder()}. {@link #writeTo} and {@link #parseFrom} are the store's file format.
 */
public final class TrackUserData {
    private static final TrackUserData DEFAULT_INSTANCE = new TrackUserData(Collections.emptyMap());

    private final Map<String, TrackUserList> users;

    private TrackUserData(Map<String, TrackUserList> users) {
        this.users = users;
    }

    public static TrackUserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder(Collections.emptyMap());
    }

    public Builder toBuilder() {
        return new Builder(users);
    }

    public Map<String, TrackUserList> getUsersMap() {
        return users;
    }

    /** Writes the users in map order: their count, then each key with its list of scenes. */
    public void writeTo(OutputStream output) throws IOException {
        DataOutputStream out = new DataOutputStream(output);
        out.writeInt(users.size());
        for (Map.Entry<String, TrackUserList> entry : users.entrySet()) {
            out.writeUTF(entry.getKey());
            out.writeInt(entry.getValue().getUsersCount());
            for (String scene : entry.getValue().getUsersList()) {
                out.writeUTF(scene);
            }
        }
        out.flush();
    }

    /** Reads what {@link #writeTo} wrote. */
    public static TrackUserData parseFrom(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        int count = in.readInt();
        Builder builder = newBuilder();
        for (int i = 0; i < count; i++) {
            String key = in.readUTF();
            int scenes = in.readInt();
            TrackUserList.Builder list = TrackUserList.newBuilder();
            for (int j = 0; j < scenes; j++) {
                list.addUsers(in.readUTF());
            }
            builder.putUsers(key, list.build());
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackUserData && users.equals(((TrackUserData) other).users);
    }

    @Override
    public int hashCode() {
        return users.hashCode();
    }

    public static final class Builder {
        private final Map<String, TrackUserList> users;

        private Builder(Map<String, TrackUserList> users) {
            this.users = new LinkedHashMap<>(users);
        }

        /** The builder's own map: changes to it are what {@link #build()} returns. */
        public Map<String, TrackUserList> getMutableUsersMap() {
            return users;
        }

        public Builder putUsers(String key, TrackUserList value) {
            if (key == null || value == null) {
                throw new NullPointerException();
            }
            users.put(key, value);
            return this;
        }

        public TrackUserData build() {
            return new TrackUserData(Collections.unmodifiableMap(new LinkedHashMap<>(users)));
        }
    }
}

package app.book.model2;

import java.util.Objects;

/**
 * The signed-in member as the user preferences hold it (AuthRepository.loadMemberInfo): missing
 * strings are null and a missing lastDataUpdateTime is 0. Equal values compare equal, so an
 * unchanged reload is dropped by distinctUntilChanged.
 */
public final class UserResponse {
  public final long lastDataUpdateTime;
  /** Stored under "dataOwnerId"; the login stores the profile email there. */
  public final String email;
  public final String nickname;
  public final String userId;
  /** userId, as the book intro's claim request (the member id it sends) reads it. */
  public final String accountId;

  public UserResponse(long lastDataUpdateTime, String email, String nickname, String userId) {
    this.lastDataUpdateTime = lastDataUpdateTime;
    this.email = email;
    this.nickname = nickname;
    this.userId = userId;
    this.accountId = userId;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof UserResponse)) {
      return false;
    }
    UserResponse that = (UserResponse) object;
    return lastDataUpdateTime == that.lastDataUpdateTime && Objects.equals(email, that.email)
        && Objects.equals(nickname, that.nickname) && Objects.equals(userId, that.userId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lastDataUpdateTime, email, nickname, userId);
  }
}

/*
 * Holds one logged user action as eleven public final String or Long fields. The constructor
 * stores each argument as given and checks none for null, so every field may be null. equals,
 * hashCode and toString walk the fields in declaration order, and equals and hashCode treat null
 * the same way, so equal logs always hash alike.
 */
package app.book.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLog {
  public final String action;
  public final String bookFormat;
  public final String bookId;
  public final String bookVersion;
  public final String category;
  public final Long duration;
  public final String endTime;
  public final String label;
  public final String sessionId;
  public final String startTime;
  public final String userId;

  /**
   * Each argument goes to the field of the same name. Any of them may be null, duration included.
   */
  public ActionLog(String action, String bookFormat, String bookId, String bookVersion, String category, Long duration, String endTime, String label, String sessionId, String startTime, String userId) {
    this.action = action;
    this.bookFormat = bookFormat;
    this.bookId = bookId;
    this.bookVersion = bookVersion;
    this.category = category;
    this.duration = duration;
    this.endTime = endTime;
    this.label = label;
    this.sessionId = sessionId;
    this.startTime = startTime;
    this.userId = userId;
  }

  @Override
  public boolean equals(Object object) {
    // The same reference returns true at once. Otherwise the other object must be an ActionLog and
    // every field must match through Intrinsics.areEqual. That call counts two nulls as equal and
    // otherwise calls equals, and the method returns false at the first field that differs.
    if (this != object) {
      if (!(object instanceof ActionLog)) {
        return false;
      } else {
        ActionLog that = (ActionLog)object;
        if (!Intrinsics.areEqual(this.action, that.action)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookFormat, that.bookFormat)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookId, that.bookId)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookVersion, that.bookVersion)) {
          return false;
        } else if (!Intrinsics.areEqual(this.category, that.category)) {
          return false;
        } else if (!Intrinsics.areEqual(this.duration, that.duration)) {
          return false;
        } else if (!Intrinsics.areEqual(this.endTime, that.endTime)) {
          return false;
        } else if (!Intrinsics.areEqual(this.label, that.label)) {
          return false;
        } else if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
          return false;
        } else if (!Intrinsics.areEqual(this.startTime, that.startTime)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.userId, that.userId);
        }
      }
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Each field adds its hash, or 0 when null, to the running total, and the total is then
    // multiplied by 31. The last field, userId, is added without that multiplication. Example: a
    // log whose only non-null field is userId "a" hashes to 97. One whose only non-null field is
    // action "a" gives 97 multiplied by 31 ten times, with int overflow wrapping.
    String value = this.action;
    int result = (value == null ? 0 : value.hashCode()) * 31;
    value = this.bookFormat;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.bookId;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.bookVersion;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.category;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    // duration is a Long, so it needs its own local, but it joins the chain in the same way.
    Long durationValue = this.duration;
    result = (result + (durationValue == null ? 0 : durationValue.hashCode())) * 31;
    value = this.endTime;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.label;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.sessionId;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.startTime;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.userId;
    return result + (value == null ? 0 : value.hashCode());
  }

  @Override
  public String toString() {
    return "ActionLogDO(action=" + this.action + ", bookFormat=" + this.bookFormat + ", bookId=" + this.bookId + ", bookVersion=" + this.bookVersion + ", category=" + this.category + ", duration=" + this.duration + ", endTime=" + this.endTime + ", label=" + this.label + ", sessionId=" + this.sessionId + ", startTime=" + this.startTime + ", userId=" + this.userId + ")";
  }
}

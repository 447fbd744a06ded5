package app.book;

import app.book2.NamedItem;
import app.book2.ReadingEntity;
import G0.f_2;
import y0.h_2;
import y0.n_2;

public final class MultiInsertAdapter extends h_2 {
  // 0 inserts ChapterEntity rows, any other value MediaViewerLogEntity rows
  public final int kind;

  public MultiInsertAdapter(n_2 __db, int id) {
    super(__db, 0);
    this.kind = id;
  }

  @Override
  public final String b() {
    switch (kind) {
      case 0:
        // An `_id` of 0 is bound through nullif, so the row gets NULL for `_id` instead of 0. Any
        // other id is inserted as given. OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `ChapterEntity` (`bookId`,`chapterIndex`,`isScriptAvailable`,`isSubtitleAvailable`,`length`,`chapterName`,`playbackUrl`,`chapterScriptFileName`,`_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      default:
        return "INSERT OR ABORT INTO `MediaViewerLogEntity` (`mediaViewerLogString`,`_id`) VALUES (?,nullif(?, 0))";
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void d(f_2 statement, Object entityObj) {
    switch (kind) {
      case 0:
        // Bind positions 1 to 9 follow the column order in b() for kind 0. Booleans are written as
        // 1 or 0.
        final ReadingEntity entity = (ReadingEntity) entityObj;
        if (entity.rawText == null) {
          statement.n0(1);
        } else {
          statement.y(1, entity.rawText);
        }
        statement.V(2, entity.count);
        final int _tmp = entity.isPinned ? 1 : 0;
        statement.V(3, _tmp);
        final int _tmp_1 = entity.isHidden ? 1 : 0;
        statement.V(4, _tmp_1);
        statement.V(5, entity.durationMs);
        if (entity.title == null) {
          statement.n0(6);
        } else {
          statement.y(6, entity.title);
        }
        if (entity.subtitle == null) {
          statement.n0(7);
        } else {
          statement.y(7, entity.subtitle);
        }
        if (entity.coverPath == null) {
          statement.n0(8);
        } else {
          statement.y(8, entity.coverPath);
        }
        statement.V(9, entity.id);
        break;
      default:
        // Any kind other than 0 expects a NamedItem here. Another type throws ClassCastException.
        final NamedItem entity_1 = (NamedItem) entityObj;
        if (entity_1.displayName == null) {
          statement.n0(1);
        } else {
          statement.y(1, entity_1.displayName);
        }
        statement.V(2, entity_1.id);
        break;
    }
  }
}

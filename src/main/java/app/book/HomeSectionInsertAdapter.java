package app.book;

import app.book2.LevelState;
import y0.h_2;
import y0.n_2;
import G0.f_2;
import converters.BookConverters;

public final class HomeSectionInsertAdapter extends h_2 {
  public HomeSectionInsertAdapter(n_2 __db) {
    super(__db, 0);
  }

  @Override
  public final String b() {
    // OR IGNORE skips a row that breaks a constraint instead of failing the statement.
    return "INSERT OR IGNORE INTO `HomeSectionEntity` (`homeSectionType`,`homeSectionOrder`,`isVisible`) VALUES (?,?,?)";
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void d(f_2 statement, Object entityObj) {
    final LevelState entity = (LevelState) entityObj;
    // A null from the converter is bound as SQL NULL. enabled is stored as 1 or 0.
    final Integer _tmpIconRes = BookConverters.fromLevel(entity.level);
    if (_tmpIconRes == null) {
      statement.n0(1);
    } else {
      statement.V(1, _tmpIconRes);
    }
    statement.V(2, entity.stepCount);
    final int _tmp = entity.enabled ? 1 : 0;
    statement.V(3, _tmp);
  }
}

package readlist;

import app.readlist.ReadListViewModel;

/**
 * The argument keys of ReadListNameFragment, the add/edit read list name dialog. The dialog's view
 * model reads its arguments from the saved-state handle under ReadListViewModel's keys: the edit
 * mode, the read list's ReadListVO.name (its id) and its ReadListVO.description (the name shown).
 */
public final class ReadListNameKeys {

    public static final String KEY_MODE = ReadListViewModel.ACTION_KEY;
    public static final String KEY_NAME = ReadListViewModel.ID_KEY;
    public static final String KEY_DESCRIPTION = ReadListViewModel.NAME_KEY;

    private ReadListNameKeys() {
    }
}

package readlist;

import app.readlist.ReadListViewModel;

/**
 * The argument keys of ReadListNameFragment, the add/edit read list name dialog. The dialog's view
 * model reads its arguments from the saved-state handle under ReadListViewModel's keys: the edit
 * mode, the name, and the read list's other string (ReadListVO.description), which it keeps as the
 * read list id.
 */
public final class ReadListNameKeys {

    public static final String KEY_MODE = ReadListViewModel.ACTION_KEY;
    public static final String KEY_NAME = ReadListViewModel.NAME_KEY;
    public static final String KEY_DESCRIPTION = ReadListViewModel.ID_KEY;

    private ReadListNameKeys() {
    }
}

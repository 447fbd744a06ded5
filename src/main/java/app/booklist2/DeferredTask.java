/*
 * Completion action whose kind selects one of three preference-backed resets: kind 1 wipes the
 * classification table and its preferences, kind 0 clears the book list's loading flag and
 * republishes state, and any other kind records that a private read list password is set.
 */
package app.booklist2;

import app.dravevo.ClassificationRepository;
import app.dravevo.RepositoryHub;

import io.reactivex.rxjava3.functions.Action;

import android.content.SharedPreferences;

public final class DeferredTask implements Action {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // Wipe the stored data and its preferences
                ClassificationRepository classificationRepository = (ClassificationRepository) this.target;
                classificationRepository.dao.deleteAll();
                SharedPreferences.Editor edit = (SharedPreferences.Editor) classificationRepository.prefs.prefs.edit();
                edit.clear();
                // commit writes synchronously, so the cleared preferences are stored before the
                // action returns and the chain continues.
                edit.commit();
                return;
            // Although listed before case 0, default is reached only for kinds other than 0 and 1,
            // because the switch matches case labels first.
            default:
                RepositoryHub repositoryHub = (RepositoryHub) this.target;
                SharedPreferences.Editor tokenEditor = (SharedPreferences.Editor) repositoryHub.tokenStore.prefs.edit();
                tokenEditor.putBoolean("isPrivateReadListPasswordSet", true);
                tokenEditor.commit();
                return;
            case 0:
                BookListViewModel bookListViewModel = (BookListViewModel) this.target;
                ((BookListViewModel.State) bookListViewModel.getState()).loading.set(Boolean.FALSE);
                bookListViewModel.publishState();
                return;
        }
    }
}

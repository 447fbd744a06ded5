/*
 * Prepares an EditText for emoji editing. The constructor rejects a null field and then builds the
 * implementation. The implementation adds a RealConnection built on the field as a text-changed
 * listener and installs one EmojiEditableFactory that all fields share. That factory is created
 * lazily under a lock, and at the same moment the platform's DynamicLayout change-watcher class is
 * looked up for it.
 */
package app.text.emoji;

import app.dispatch.AppUtil;

import android.widget.EditText;

public final class EditTextEmojiHelper
{
    public final EditTextHelperImpl impl;

    public static class EditTextHelperBase
    {
    }

    public static final class EditTextHelperImpl extends EditTextHelperBase
    {
        public final EditText editText;

        public final RealConnection watcher;

        public EditTextHelperImpl(EditText editText)
        {
            this.editText = editText;
            // The same RealConnection object is both kept in the watcher field and registered on
            // the field, so the field and this helper refer to one listener.
            RealConnection realConnection = new RealConnection(editText);
            watcher = realConnection;
            editText.addTextChangedListener(realConnection);
            // one editable factory is shared by all fields and created on first use
            if (EmojiEditableFactory.instance == null)
            {
                // Double-checked creation: the first null test skips the lock once the factory
                // exists, and the second test inside the lock stops two threads from each creating
                // a factory.
                Object object = EmojiEditableFactory.lock;
                synchronized (object)
                {
                    EmojiEditableFactory editableFactory;
                    if (EmojiEditableFactory.instance == null)
                    {
                        editableFactory = new EmojiEditableFactory();
                        try
                        {
                            // The class is loaded without initialising it; any failure is
                            // swallowed, so the factory is still published even when the lookup
                            // fails.
                            EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                        }
                        catch (Throwable ignored)
                        {}
                        EmojiEditableFactory.instance = editableFactory;
                    }
                }
            }
            // Runs on every construction, so each new field gets the shared factory even when
            // another field created it.
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }

    public EditTextEmojiHelper(EditText editText)
    {
        // Fails fast on a null field before any listener or factory is touched.
        AppUtil.checkNotNull(editText, "editText cannot be null");
        EditTextHelperImpl editTextHelperImpl = new EditTextHelperImpl(editText);
        impl = editTextHelperImpl;
    }
}

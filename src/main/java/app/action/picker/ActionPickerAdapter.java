/*
 * Ties the shared action adapter to the fragment whose view model its click listener updates.
 */
package app.action.picker;

public final class ActionPickerAdapter extends BaseActionAdapter {

    public final ActionPickerFragment owner;

    public ActionPickerAdapter(ActionPickerFragment owner) {
        this.owner = owner;
    }
}

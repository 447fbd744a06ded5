package app.fastlogin;

/**
 * Hilt injector of FastLoginFragment: HiltBaseFragment casts the fragment component to it when it
 * attaches (the fragment has no injected fields, so the inject call itself is gone).
 */
public interface ItemMapper {
}

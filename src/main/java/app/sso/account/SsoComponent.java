package app.sso.account;

/**
 * Hilt injector of SsoAccountInfoFragment: SsoHiltFragmentBase casts the fragment component to it
 * when it attaches (the fragment has no injected fields, so the inject call itself is gone).
 */
public interface SsoComponent {
}

/*
 * Concrete subclass with no members that makes the abstract sign-in stub instantiable.
 */
package app.signin.parcel;

public class SignInServiceImpl extends SignInServiceStub {
}

/*
 * Abstract sign-in service stub that combines BaseStub with the SignInService interface.
 */
package app.signin.parcel;

import ipc.BaseStub;

public abstract class SignInServiceStub extends BaseStub implements SignInService {
}

/*
 * Each method has the Kotlin suspend shape: it takes a Continuation for a Result<Unit> and returns
 * Object.
 */
package app.remote;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


public interface RemoteDataSource {
    Object fetchCurrentUser(Continuation<? super Result<Unit>> continuation);
    Object fetchUserById(String userId, Continuation<? super Result<Unit>> continuation);
}

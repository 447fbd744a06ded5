package app.remote;

import u8.g_2;
import u8.s_2;

import y8.d_2;

/**
 * Both lookups take a continuation as the last argument and return Object.
 */
public interface RemoteDataSource {
    Object fetchCurrentUser(d_2<? super g_2<s_2>> continuation);
    Object fetchUserById(String userId, d_2<? super g_2<s_2>> continuation);
}

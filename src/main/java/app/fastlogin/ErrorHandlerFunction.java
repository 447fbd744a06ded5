/*
 * A function whose type code picks the action. Code 0 shows the received string as a long toast,
 * code 1 sends a non-null Throwable to a state holder's output and then closes its resource, and
 * any other code cancels a Job.
 */
package app.fastlogin;

import android.widget.Toast;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import store.ErrorValue;
import store.ResourceState;
import store.StateHolder;

public final class ErrorHandlerFunction extends Lambda implements Function1 {
    public final int type;
    public final Object arg;

    public ErrorHandlerFunction(int type, Object arg) {
        super(1);
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object errorOrString) {
        switch (type) {
            case 0:
                String string = (String) errorOrString;
                Toast.makeText(((FastLoginFragment) arg).requireContext(), string, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) errorOrString;
                StateHolder holder = (StateHolder) arg;
                // A null Throwable sends no error value but still goes on to the close step below.
                if (th != null) {
                    holder.output.send(new ErrorValue<>(th));
                }
                // Close the resource only if it was ever created.
                if (holder.resource.storedValue != UNINITIALIZED_VALUE.INSTANCE) {
                    ((ResourceState) holder.resource.getValue()).close();
                }
                return Unit.INSTANCE;
            default:
                // The received Throwable is not passed to the Job; cancel() runs with no cause.
                Throwable cause = (Throwable) errorOrString;
                ((Job) arg).cancel();
                return Unit.INSTANCE;
        }
    }
}
